package it.sydetro.tempra.client.modello;

import com.mojang.blaze3d.vertex.PoseStack;

import it.sydetro.tempra.client.Diagnosi;
import it.sydetro.tempra.progetto.Moto;
import it.sydetro.tempra.progetto.Progetto;
import it.sydetro.tempra.progetto.Tavolozza;

import java.awt.Color;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.IQuadTransformer;
import net.neoforged.neoforge.client.model.QuadTransformers;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class ModelloPixel implements BakedModel {

	/** Lato di un pixel della griglia: 1/48 di blocco. */
	private static final float PASSO = 1f / Progetto.LATO;
	private static final float MEZZO_SEDICESIMO = 0.03125f;
	private static final int PERIODO = 48;

	/** Tre toni: luce base (0.1), mezzitoni (0.62), luci intense (1.0). */
	private static final float[] FASCE = {0.10f, 0.62f, 1.00f};

	/** Soglie della quota di profondità (0–1) sopra le quali si passa a
	 *  mezzitoni e a luci intense. */
	private static final float FILO = 0.43f;
	private static final float RACCORDO = 0.76f;

	private final List<BakedQuad>[] corpo;
	private final List<BakedQuad>[] lame;
	private final List<BakedQuad>[] bordi;
	private final List<BakedQuad>[] aloni;

	/** Questo modello seguito dalle passate di bagliore non vuote. */
	private final List<BakedModel> passate;
	private final BakedModel prestito;
	private final ItemTransforms pose;

	/** Il modello alternativo per la GUI. */
	private ModelloPixel icona;

	/** La fascia di tono per una profondità rispetto al massimo. */
	private static float quantoBianco(int profondo, int massimo) {
		// A depth maximum of zero or less is treated as full tone, so a digit with no depth never
		// divides by zero.
		if (massimo <= 0) return 1f;
		float quota = (float) profondo / massimo;
		if (quota < FILO) return FASCE[0];
		return quota < RACCORDO ? FASCE[1] : FASCE[2];
	}

	public ModelloPixel(Progetto disegno, Map<Integer, TextureAtlasSprite> immagini,
			BakedModel prestito, double taglia, double inclinazione, double manoX,
			double manoY, double bagliore) {
		this(disegno, immagini, prestito, true, taglia, inclinazione, manoX, manoY, bagliore);
	}

	public ModelloPixel(Progetto disegno, Map<Integer, TextureAtlasSprite> immagini,
			BakedModel prestito, double taglia, double inclinazione,
			double manoX, double manoY) {
		this(disegno, immagini, prestito, true, taglia, inclinazione, manoX, manoY, 1.0);
	}

	private ModelloPixel(Progetto disegno, Map<Integer, TextureAtlasSprite> immagini,
			BakedModel prestito, boolean conIcona, double taglia, double inclinazione,
			double manoX, double manoY, double bagliore) {

		// Le pose del prestito, ingrandite e inclinate.
		this.pose = ingrandisci(prestito.getTransforms(), taglia, inclinazione, manoX, manoY);
		this.prestito = prestito;

		// Il modello per la GUI legge la griglia dell'icona e non sposta la presa.
		final boolean dallIcona = !conIcona;
		final int[] griglia = griglia(disegno, dallIcona);
		final Rilievo rilievo = new Rilievo(griglia);
		final Tinte tinte = new Tinte(disegno);
		final float spostaX = spostaX(disegno, dallIcona);
		final float spostaY = spostaY(disegno, dallIcona);

		// Indexed by digit 1 to 20; slot 0 stays false so empty cells never count as moving.
		final boolean[] mobile = new boolean[21];
		int elementiMobili = 0;
		for (int cifra = 1; cifra <= Progetto.MASSIMO_MATERIALI; cifra++) {
			mobile[cifra] = disegno.moto(cifra) != Moto.FERMO;
		}
		for (int cella : griglia) {
			if (cella > 0 && mobile[cella]) elementiMobili++;
		}

		final float[][] centri = centri(griglia);
		final int[] profondita = profondita(griglia, rilievo);
		// Fewer poses for many moving cells keeps the quad count bounded: 48 poses up to 120
		// cells, 24 up to 400, then 12.
		final int pose = quantePose(elementiMobili);

		final List<BakedQuad> corpoFermo = corpo(griglia, rilievo, tinte,
				disegno, immagini, spostaX, spostaY, mobile, false, 0f, centri, profondita);
		final int[] luciFerme = soloLuce(griglia, tinte, mobile, false);
		final List<BakedQuad> lamaFerma = new ArrayList<>();
		gusci(lamaFerma, luciFerme, tinte, immagini, spostaX, spostaY, 0f, centri, false);
		final List<BakedQuad> luceFerma = new ArrayList<>();
		gusci(luceFerma, luciFerme, tinte, immagini, spostaX, spostaY, 0f, centri, true);
		final List<BakedQuad> bordiFermi = new ArrayList<>();
		gusci(bordiFermi, luciFerme, tinte, immagini, spostaX, spostaY, 0f, centri, true, true);
		// Back faces are added before dimming, so both sides get the same dimming.
		dueLati(luceFerma);
		// Blade light uses its own fixed dimming. The chosen glow strength scales only the edges
		// and the halo.
		smorzaTutti(luceFerma, BAGLIORE);
		smorzaTutti(bordiFermi, BORDO * (float) bagliore);
		final List<BakedQuad> aloneFermo = new ArrayList<>(
				alone(griglia, rilievo, tinte, disegno, immagini, spostaX, spostaY,
						mobile, false, 0f, centri, profondita));
		smorzaTutti(aloneFermo, (float) bagliore);

		corpo = new List[pose];
		lame = new List[pose];
		bordi = new List[pose];
		aloni = new List[pose];
		for (int posa = 0; posa < pose; posa++) {
			// The phase runs from 0 up to, but not including, 1. Example: with 48 poses, pose 12
			// has phase 0.25, a quarter turn. Phase 1 would repeat pose 0.
			final float fase = pose == 1 ? 0f : posa / (float) pose;
			final List<BakedQuad> corpoMosso = elementiMobili == 0
					? List.of()
					: corpo(griglia, rilievo, tinte, disegno, immagini,
							spostaX, spostaY, mobile, true, fase, centri, profondita);
			List<BakedQuad> lamaMossa = new ArrayList<>();
			List<BakedQuad> luceMossa = new ArrayList<>();
			List<BakedQuad> bordiMossi = new ArrayList<>();
			List<BakedQuad> aloneMosso = new ArrayList<>();
			if (elementiMobili > 0) {
				final int[] luciMosse = soloLuce(griglia, tinte, mobile, true);
				gusci(lamaMossa, luciMosse, tinte, immagini, spostaX, spostaY, fase, centri, false);
				gusci(luceMossa, luciMosse, tinte, immagini, spostaX, spostaY, fase, centri, true);
				gusci(bordiMossi, luciMosse, tinte, immagini, spostaX, spostaY, fase, centri, true, true);
				dueLati(luceMossa);
				smorzaTutti(luceMossa, BAGLIORE);
				smorzaTutti(bordiMossi, BORDO * (float) bagliore);
				aloneMosso.addAll(alone(griglia, rilievo, tinte, disegno, immagini,
						spostaX, spostaY, mobile, true, fase, centri, profondita));
				smorzaTutti(aloneMosso, (float) bagliore);
			}

			// Each pose joins the fixed quads, built once, with that pose's moving quads. The
			// union copies nothing, so the fixed lists are shared by every pose.
			lame[posa] = new Unione(luceFerma, luceMossa);
			bordi[posa] = new Unione(bordiFermi, bordiMossi);
			// Blade quads that are not luminous go in with the body, so they use the body's render
			// type, not a glow pass.
			corpo[posa] = new Unione(new Unione(corpoFermo, corpoMosso),
					new Unione(lamaFerma, lamaMossa));
			aloni[posa] = new Unione(aloneFermo, aloneMosso);
		}

		final List<BakedModel> quali = new ArrayList<>(3);
		quali.add(this);
		// The main model is always pass 0. Emptiness is checked on pose 0 only, which holds
		// because every pose is built the same way, with the fixed part shared by all poses.
		if (!lame[0].isEmpty()) quali.add(new Passata(lame, Bagliore.TIPO, 1));
		if (!bordi[0].isEmpty()) quali.add(new Passata(bordi, Bagliore.LUCE, 2));
		if (!aloni[0].isEmpty()) quali.add(new Passata(aloni, Bagliore.TIPO, 3));
		// Empty passes are left out, so a pass's place in the list can shift; diagnostics go by
		// each pass's own number instead: body 0, blade light 1, blade edges 2, halo 3.
		passate = List.copyOf(quali);

		if (conIcona) {
			// Variante per la GUI, costruita dalla griglia dell'icona.
			icona = new ModelloPixel(disegno, immagini, prestito, false,
					taglia, inclinazione, manoX, manoY, bagliore);
		}
	}

	/** Meno pose per i disegni con molte celle mobili. */
	private static int quantePose(int elementiMobili) {
		if (elementiMobili == 0) return 1;
		if (elementiMobili <= 120) return 48;
		if (elementiMobili <= 400) return 24;
		return 12;
	}

	private static int adesso(int pose) {
		// A single pose always answers index 0 and never touches the game instance.
		if (pose <= 1) return 0;
		Minecraft gioco = Minecraft.getInstance();
		final long battiti;
		if (gioco.level != null) {
			battiti = gioco.level.getGameTime();
		} else {
			// With no level loaded the wall clock stands in for the tick counter, at 50 ms per
			// tick, so animation still advances in menus.
			battiti = System.currentTimeMillis() / 50L;
		}
		// Maps the game tick onto a 48-tick cycle, then scales it to the pose count. Example: tick
		// 100 gives 100 mod 48 = 4, and with 24 poses that is 4*24/48 = pose 2. The multiply comes
		// before the divide, so small counts are not truncated to zero.
		return Math.floorMod(battiti, PERIODO) * pose / PERIODO;
	}

	@Override
	public BakedModel applyTransform(ItemDisplayContext dove, PoseStack pila, boolean manoSinistra) {
		BakedModel.super.applyTransform(dove, pila, manoSinistra);
		boolean casella = dove == ItemDisplayContext.GUI;
		// The base transform is applied first; only then is the GUI icon swapped in, so the icon
		// uses this model's GUI pose, which ingrandisci leaves unchanged.
		return casella && icona != null ? icona : this;
	}

	// ---------- l'alone di luce ----------

	/** Porta i quad accesi a piena luce propria. */
	private static final IQuadTransformer ACCESO = QuadTransformers.settingEmissivity(15);
	private static final int VELO = 255;

	// ---------- i numeri sulla griglia ----------

	/** Profondità massima per ogni cifra presente nella griglia. */
	private static int[] profondita(int[] griglia, Rilievo rilievo) {
		int[] fuori = new int[21];
		for (int posto = 0; posto < griglia.length; posto++) {
			int cifra = griglia[posto];
			if (cifra <= 0 || cifra >= fuori.length) continue;
			fuori[cifra] = Math.max(fuori[cifra], rilievo.profondo[posto]);
		}
		return fuori;
	}

	/**
	 * Centro 2D di ogni cifra, attorno a cui si svolge il suo moto.
	 */
	private static float[][] centri(int[] griglia) {
		int cifre = 21;
		float[][] fuori = new float[cifre][2];
		int[] quanti = new int[cifre];
		for (int y = 0; y < Progetto.LATO; y++) {
			for (int x = 0; x < Progetto.LATO; x++) {
				int cifra = griglia[y * Progetto.LATO + x];
				if (cifra <= 0 || cifra >= cifre) continue;
				fuori[cifra][0] += x + 0.5f;
				fuori[cifra][1] += y + 0.5f;
				quanti[cifra]++;
			}
		}
		for (int cifra = 1; cifra < cifre; cifra++) {
			if (quanti[cifra] > 0) {
				fuori[cifra][0] /= quanti[cifra];
				fuori[cifra][1] /= quanti[cifra];
			}
		}
		return fuori;
	}

	/**
	 * Il riempimento dei pixel che non sono lama, con le celle uguali
	 * unite in righe e gli angoli smussati dal rilievo.
	 */
	private static List<BakedQuad> corpo(int[] griglia, Rilievo rilievo, Tinte tinte,
			Progetto disegno, Map<Integer, TextureAtlasSprite> immagini,
			float spostaX, float spostaY, boolean[] mobile, boolean cerchiMobili,
			float fase, float[][] centri, int[] profondita) {
		List<BakedQuad> fuori = new ArrayList<>();
		float[] gx = new float[6];
		float[] gy = new float[6];
		float[] mx = new float[6];
		float[] my = new float[6];
		float[] u = new float[6];
		float[] v = new float[6];
		boolean[] chiudi = new boolean[6];
		for (int y = 0; y < Progetto.LATO; y++) {
			for (int x = 0; x < Progetto.LATO; x++) {
				int posto = y * Progetto.LATO + x;
				int cifra = griglia[posto];
				if (cifra == 0 || mobile[cifra] != cerchiMobili) continue;
				if (tinte.lama(cifra)) continue;

				// Colore, occlusione, rilievo e texture devono coincidere
				// tutti perché le celle si uniscano in una riga.
				float mezzo = mezzoDi(tinte, rilievo, posto, cifra);
				boolean sopraQui = scoperto(griglia, rilievo, tinte, x, y - 1, mezzo, cifra);
				boolean sottoQui = scoperto(griglia, rilievo, tinte, x, y + 1, mezzo, cifra);
				int fine = x;
				// Cells with a bevelled corner are never merged with their neighbours: the corner
				// shape only works for a single cell.
				if (rilievo.angolo[posto] == 0) {
					// A run only grows while the cells above and below stay covered or uncovered
					// the same way as at the start. That way one closing flag per side is valid
					// for the whole run.
					while (fine + 1 < Progetto.LATO
							&& stessaCosa(griglia, rilievo, tinte, posto, y * Progetto.LATO + fine + 1)
							&& scoperto(griglia, rilievo, tinte, fine + 1, y - 1, mezzo, cifra) == sopraQui
							&& scoperto(griglia, rilievo, tinte, fine + 1, y + 1, mezzo, cifra) == sottoQui) {
						fine++;
					}
				}

				// This test is always false here, because blade cells were skipped above; a digit
				// with no sprite falls back to sprite 0.
				TextureAtlasSprite immagine = tinte.lama(cifra)
						? immagini.get(0) : immagini.get(cifra);
				if (immagine == null) immagine = immagini.get(0);
				Moto moto = tinte.moto(cifra);
				float brilla = tinte.forza(cifra) * luceDelMoto(moto, fase);
				boolean acceso = brilla > 0f;
				// Più la cifra brilla, meno conta l'ombra del rilievo.
				float tono = 1f + (rilievo.tono[posto] - 1f) * (1f - brilla);
				tono *= tonoDelMoto(moto, fase);
				int colore = tinge(tinte.colore(cifra), tono);
				if (tinte.lama(cifra)) colore = 0xFFFFFFFF;

				int punti = contorno(gx, gy, chiudi, griglia, rilievo, x, fine, y, mezzo, tinte, cifra);
				for (int i = 0; i < punti; i++) {
					mx[i] = gx[i] * PASSO + spostaX;
					// Grid rows grow downward and model Y grows upward, so Y is flipped; one grid
					// cell is PASSO, which is 1/48 of a block.
					my[i] = (Progetto.LATO - gy[i]) * PASSO + spostaY;
					u[i] = gx[i] / Progetto.LATO;
					v[i] = gy[i] / Progetto.LATO;
				}
				int primo = fuori.size();
				// The depth runs from 0.5 - mezzo to 0.5 + mezzo, so every piece is centred on the
				// block's middle plane.
				Quadretti.estruso(fuori, mx, my, u, v, punti, 0.5f - mezzo, 0.5f + mezzo,
						colore, chiudi, immagine, acceso, matrice(moto, fase, centri[cifra], spostaX, spostaY), null);
				// Only the quads just added for this run are made emissive, found by the index
				// taken before the call.
				if (acceso) ACCESO.processInPlace(fuori.subList(primo, fuori.size()));
				// The outer loop's increment then moves past the merged run.
				x = fine;
			}
		}
		return List.copyOf(fuori);
	}

	/** Inverte il verso del poligono e riallinea i bordi da chiudere. */
	private static void gira(float[] gx, float[] gy, boolean[] chiudi, int quanti) {
		// Vertex 0 stays in place; only the others are mirrored, which reverses the winding.
		for (int i = 1, j = quanti - 1; i < j; i++, j--) {
			float tx = gx[i];
			float ty = gy[i];
			gx[i] = gx[j];
			gy[i] = gy[j];
			gx[j] = tx;
			gy[j] = ty;
		}
		boolean[] prima = chiudi.clone();
		for (int j = 0; j < quanti; j++) {
			// After the vertices are reversed, edge j runs between the old vertices n-1-j and n-j.
			// So its closing flag is the old flag at index n-1-j, wrapped around modulo n.
			chiudi[j] = prima[(quanti - 1 - j + quanti) % quanti];
		}
	}

	/**
	 * Il contorno della riga da {@code da} ad {@code a}, nel verso opposto
	 * a quello di {@link #contornoOrario}.
	 */
	private static int contorno(float[] gx, float[] gy, boolean[] chiudi, int[] griglia,
			Rilievo rilievo, int da, int a, int y, float mezzo, Tinte tinte, int cifra) {
		int quanti = contornoOrario(gx, gy, chiudi, griglia, rilievo,
				da, a, y, mezzo, tinte, cifra);
		gira(gx, gy, chiudi, quanti);
		return quanti;
	}

	private static int contornoOrario(float[] gx, float[] gy, boolean[] chiudi, int[] griglia,
			Rilievo rilievo, int da, int a, int y, float mezzo, Tinte tinte, int cifra) {
		final float x0 = da;
		final float x1 = a + 1f;
		final float y0 = y;
		final float y1 = y + 1f;
		boolean sopra = scopertaFila(griglia, rilievo, tinte, da, a, y - 1, mezzo, cifra);
		boolean sotto = scopertaFila(griglia, rilievo, tinte, da, a, y + 1, mezzo, cifra);
		boolean sinistra = scoperto(griglia, rilievo, tinte, da - 1, y, mezzo, cifra);
		boolean destra = scoperto(griglia, rilievo, tinte, a + 1, y, mezzo, cifra);
		// A corner only applies to a single cell, so runs of more than one cell always take the
		// plain rectangle.
		byte angolo = da == a ? rilievo.angolo[y * Progetto.LATO + da] : (byte) 0;

		switch (angolo) {
		case 1: // angolo in alto a sinistra
			metti(gx, gy, 0, x0, y0 + 1f);
			metti(gx, gy, 1, x0 + 1f, y0);
			metti(gx, gy, 2, x1, y0);
			metti(gx, gy, 3, x1, y1);
			metti(gx, gy, 4, x0, y1);
			// Flag i belongs to the edge from vertex i to vertex i+1. The diagonal cut always has
			// a closing face.
			chiudi[0] = true; chiudi[1] = sopra; chiudi[2] = destra; chiudi[3] = sotto; chiudi[4] = sinistra;
			return 5;
		case 2: // angolo in alto a destra
			metti(gx, gy, 0, x0, y0);
			metti(gx, gy, 1, x1 - 1f, y0);
			metti(gx, gy, 2, x1, y0 + 1f);
			metti(gx, gy, 3, x1, y1);
			metti(gx, gy, 4, x0, y1);
			chiudi[0] = sopra; chiudi[1] = true; chiudi[2] = destra; chiudi[3] = sotto; chiudi[4] = sinistra;
			return 5;
		case 3: // angolo in basso a destra
			metti(gx, gy, 0, x0, y0);
			metti(gx, gy, 1, x1, y0);
			metti(gx, gy, 2, x1, y1 - 1f);
			metti(gx, gy, 3, x1 - 1f, y1);
			metti(gx, gy, 4, x0, y1);
			chiudi[0] = sopra; chiudi[1] = destra; chiudi[2] = true; chiudi[3] = sotto; chiudi[4] = sinistra;
			return 5;
		case 4: // angolo in basso a sinistra
			metti(gx, gy, 0, x0, y0);
			metti(gx, gy, 1, x1, y0);
			metti(gx, gy, 2, x1, y1);
			metti(gx, gy, 3, x0 + 1f, y1);
			metti(gx, gy, 4, x0, y1 - 1f);
			chiudi[0] = sopra; chiudi[1] = destra; chiudi[2] = sotto; chiudi[3] = true; chiudi[4] = sinistra;
			return 5;
		default:
			metti(gx, gy, 0, x0, y0);
			metti(gx, gy, 1, x1, y0);
			metti(gx, gy, 2, x1, y1);
			metti(gx, gy, 3, x0, y1);
			chiudi[0] = sopra; chiudi[1] = destra; chiudi[2] = sotto; chiudi[3] = sinistra;
			return 4;
		}
	}

	private static void metti(float[] gx, float[] gy, int dove, float x, float y) {
		gx[dove] = x;
		gy[dove] = y;
	}

	/**
	 * Il moto della cifra attorno al suo centro per la fase data, o
	 * {@code null} se la cifra sta ferma.
	 */
	private static Matrix4f matrice(Moto moto, float fase, float[] centro, float spostaX, float spostaY) {
		if (moto == Moto.FERMO) return null;
		// One full turn per animation cycle.
		float giro = (float) (fase * Math.PI * 2.0);
		float cx = centro[0] * PASSO + spostaX;
		float cy = (Progetto.LATO - centro[1]) * PASSO + spostaY;
		Matrix4f fuori = new Matrix4f();
		// The motion is centred on the digit's centre in X and Y and on the block's middle plane,
		// so spinning and tumbling stay in place.
		fuori.translate(cx, cy, 0.5f);
		switch (moto) {
			case GIRA -> fuori.rotateZ(giro);
			case ORBITA -> fuori.rotateY(giro);
			case CAPRIOLA -> fuori.rotateX(giro);
			// Floats by up to 1.5 grid pixels.
			case FLUTTUA -> fuori.translate(0f, (float) Math.sin(giro) * 1.5f * PASSO, 0f);
			// Pulses in size by plus or minus 6 percent.
			case PULSA -> fuori.scale(1f + (float) Math.sin(giro) * 0.06f);
			default -> { }
		}
		fuori.translate(-cx, -cy, -0.5f);
		return fuori;
	}

	/** Intensità della luce per una cifra che pulsa. */
	private static float luceDelMoto(Moto moto, float fase) {
		if (moto != Moto.PULSA) return 1f;
		// Sempre leggibile: non scende mai sotto 0.6.
		return 0.60f + 0.40f * (0.5f + 0.5f * (float) Math.sin(fase * Math.PI * 2.0));
	}

	/** Il tono segue la pulsazione: la copertura non cambia, la tonalità sì. */
	private static float tonoDelMoto(Moto moto, float fase) {
		if (moto != Moto.PULSA) return 1f;
		return 0.88f + 0.12f * (0.5f + 0.5f * (float) Math.sin(fase * Math.PI * 2.0));
	}

	/** Rende il colore più saturo e più chiaro; i grigi restano come sono. */
	private static int satura(int argb) {
		float[] hsb = Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, null);
		// Colours with almost no saturation are left as they are, because their hue from HSB means
		// nothing.
		if (hsb[1] < 0.02f) return argb;
		// Alpha is forced to full; brightness is raised to at least 0.85.
		return 0xFF000000 | (Color.HSBtoRGB(hsb[0], Math.min(1f, hsb[1] * SATURA), Math.max(hsb[2], 0.85f)) & 0xFFFFFF);
	}

	/** Lo stesso colore a piena luminosità, un po' più saturo. */
	private static int aLuce(int argb) {
		float[] hsb = Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, null);
		return 0xFF000000 | (Color.HSBtoRGB(hsb[0], Math.min(1f, hsb[1] * 1.35f), 1f) & 0xFFFFFF);
	}

	/** Porta ogni canale verso il bianco della quota data; l'alpha diventa piena. */
	private static int versoIlBianco(int argb, float quanto) {
		int r = (argb >> 16) & 0xFF;
		int g = (argb >> 8) & 0xFF;
		int b = argb & 0xFF;
		// Example: r = 100 at 0.45 gives 100 + (int)(155 * 0.45) = 169.
		r += (int) ((255 - r) * quanto);
		g += (int) ((255 - g) * quanto);
		b += (int) ((255 - b) * quanto);
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}

	// ---------- la luce ----------

	/** Un guscio di luce: margine in pixel e quanto va verso il bianco (0–1). */
	private static final float[][] GUSCI = {
			{3.0f, 0.00f}, {1.5f, 0.45f}};
	private static final float STACCO = 0.35f;

	/** Gli strati dell'alone: margine in pixel e intensità (0–1). */
	private static final float[][] STRATI = {
			{2.6f, 0.34f}, {0.9f, 0.60f}};

	/** Moltiplicatore della saturazione negli aloni tenui. */
	private static final float SATURA = 1.9f;
	/** Smorzamento della luce delle lame. */
	private static final float BAGLIORE = 0.45f;
	/** Smorzamento dei bordi delle lame, prima del bagliore scelto. */
	private static final float BORDO = 1.00f;
	private static final float ABBAGLIA = 1.00f;

	/** Solo le celle di lama con lo stesso stato di moto. */
	private static int[] soloLuce(int[] griglia, Tinte tinte,
			boolean[] mobile, boolean cerchiMobili) {
		int[] fuori = new int[griglia.length];
		for (int i = 0; i < griglia.length; i++) {
			int cifra = griglia[i];
			fuori[i] = cifra != 0 && tinte.lama(cifra)
					&& mobile[cifra] == cerchiMobili ? cifra : 0;
		}
		return fuori;
	}

	/** Propaga la cifra della lama più vicina fino al raggio dato. */
	private static int[] dilatata(int[] griglia, Tinte tinte,
			boolean[] mobile, boolean cerchiMobili, float raggio) {
		int lato = Progetto.LATO;
		int[] fuori = new int[griglia.length];
		int passi = (int) Math.ceil(raggio);
		// The extra half pixel takes in cells on the radius line. Example: radius 1.5 gives a
		// limit of 4, so diagonal neighbours at distance² 2 count, but (2,1) at distance² 5 does
		// not.
		float limite = (raggio + 0.5f) * (raggio + 0.5f);
		for (int y = 0; y < lato; y++) {
			for (int x = 0; x < lato; x++) {
				int vicino = 0;
				float migliore = Float.MAX_VALUE;
				for (int dy = -passi; dy <= passi; dy++) {
					int ny = y + dy;
					if (ny < 0 || ny >= lato) continue;
					for (int dx = -passi; dx <= passi; dx++) {
						int nx = x + dx;
						if (nx < 0 || nx >= lato) continue;
						int cifra = griglia[ny * lato + nx];
						if (cifra == 0 || !tinte.lama(cifra)
								|| mobile[cifra] != cerchiMobili) continue;
						float quanto = dx * dx + dy * dy;
						// On a tie, the first cell scanned wins, since the comparison is strict.
						if (quanto <= limite && quanto < migliore) {
							migliore = quanto;
							vicino = cifra;
						}
					}
				}
				fuori[y * lato + x] = vicino;
			}
		}
		return fuori;
	}

	/** Gusci di luce attorno alle celle delle chiavi, uno per ogni voce di GUSCI. */
	private static void anelli(List<BakedQuad> fuori, int[] chiavi,
			Tinte tinte, Map<Integer, TextureAtlasSprite> immagini,
			float spostaX, float spostaY, float fase, float[][] centri) {
		int lato = Progetto.LATO;
		float[] gx = new float[4]; float[] gy = new float[4];
		float[] mx = new float[4]; float[] my = new float[4];
		float[] u = new float[4]; float[] v = new float[4];
		boolean[] chiudi = new boolean[4];
		for (float[] guscio : GUSCI) {
			for (int y = 0; y < lato; y++) {
				for (int x = 0; x < lato; ) {
					int cifra = chiavi[y * lato + x];
					if (cifra == 0) { x++; continue; }
					boolean sopraQui = vuoto(chiavi, x, y - 1);
					boolean sottoQui = vuoto(chiavi, x, y + 1);
					int fine = x;
					while (fine + 1 < lato && chiavi[y * lato + fine + 1] == cifra
							&& vuoto(chiavi, fine + 1, y - 1) == sopraQui
							&& vuoto(chiavi, fine + 1, y + 1) == sottoQui) {
						fine++;
					}
					metti(gx, gy, 0, x, y);
					metti(gx, gy, 1, fine + 1, y);
					metti(gx, gy, 2, fine + 1, y + 1);
					metti(gx, gy, 3, x, y + 1);
					Moto moto = tinte.moto(cifra);
					for (int i = 0; i < 4; i++) {
						mx[i] = gx[i] * PASSO + spostaX;
						my[i] = (Progetto.LATO - gy[i]) * PASSO + spostaY;
						u[i] = gx[i] / lato;
						v[i] = gy[i] / lato;
					}
					chiudi[0] = sopraQui;
					chiudi[1] = vuoto(chiavi, fine + 1, y);
					chiudi[2] = sottoQui;
					chiudi[3] = vuoto(chiavi, x - 1, y);
					// Each shell stands out by its pixel margin in depth as well as beyond the
					// blade's thickness.
					float mezzo = tinte.mezzoSpessore(cifra) + guscio[0] * PASSO;
					Quadretti.estruso(fuori, mx, my, u, v, 4,
							0.5f - mezzo, 0.5f + mezzo,
							versoIlBianco(aLuce(tinte.colore(cifra)), guscio[1]),
							chiudi, immagini.get(0), true,
							matrice(moto, fase, centri[cifra], spostaX, spostaY),
							Quadretti.PIENA, true);
					x = fine + 1;
				}
			}
		}
	}

	private static boolean vuoto(int[] chiavi, int x, int y) {
		if (x < 0 || y < 0 || x >= Progetto.LATO || y >= Progetto.LATO) return true;
		return chiavi[y * Progetto.LATO + x] == 0;
	}

	private static boolean vuotoSopra(int[] chiavi, int da, int a, int y) {
		for (int x = da; x <= a; x++) {
			if (vuoto(chiavi, x, y)) return true;
		}
		return false;
	}

	private static boolean dentroLaLama(int[] griglia, Tinte tinte,
			boolean[] mobile, boolean cerchiMobili, int x, int y) {
		if (x < 0 || y < 0 || x >= Progetto.LATO || y >= Progetto.LATO) return false;
		int cifra = griglia[y * Progetto.LATO + x];
		return cifra != 0 && tinte.lama(cifra) && mobile[cifra] == cerchiMobili;
	}

	private static boolean fuoriDalGuscio(int[] cresciuta, int da, int a, int y) {
		for (int x = da; x <= a; x++) {
			if (x < 0 || y < 0 || x >= Progetto.LATO || y >= Progetto.LATO
					|| cresciuta[y * Progetto.LATO + x] == 0) return true;
		}
		return false;
	}

	private static void abbaglia(List<BakedQuad> fuori, int[] chiavi, Tinte tinte,
			Map<Integer, TextureAtlasSprite> immagini, float spostaX, float spostaY,
			float fase, float[][] centri) {
		int primo = fuori.size();
		gusci(fuori, chiavi, tinte, immagini, spostaX, spostaY, fase, centri, true);
		for (int i = primo; i < fuori.size(); i++) {
			fuori.set(i, Quadretti.smorzato(fuori.get(i), ABBAGLIA));
		}
	}

	/** Smorza tutti i quad della lista. */
	private static void smorzaTutti(List<BakedQuad> quali, float quanto) {
		for (int i = 0; i < quali.size(); i++) {
			quali.set(i, Quadretti.smorzato(quali.get(i), quanto));
		}
	}

	/** Aggiunge a ogni quad il suo rovescio. */
	private static void dueLati(List<BakedQuad> quali) {
		int quante = quali.size();
		for (int i = 0; i < quante; i++) {
			quali.add(Quadretti.rovesciato(quali.get(i)));
		}
	}

	/** Le lame per spessore, dalla più spessa; le più spesse fanno da gusci alle sottili. */
	private static void gusci(List<BakedQuad> fuori, int[] chiavi, Tinte tinte,
			Map<Integer, TextureAtlasSprite> immagini, float spostaX, float spostaY,
			float fase, float[][] centri, boolean luminosa) {
		gusci(fuori, chiavi, tinte, immagini, spostaX, spostaY, fase, centri, luminosa, false);
	}

	private static void gusci(List<BakedQuad> fuori, int[] chiavi, Tinte tinte,
			Map<Integer, TextureAtlasSprite> immagini, float spostaX, float spostaY,
			float fase, float[][] centri, boolean luminosa, boolean soloGusci) {
		List<Integer> quali = new ArrayList<>();
		for (int i = 0; i < chiavi.length; i++) {
			int cifra = chiavi[i];
			if (cifra == 0 || quali.contains(cifra)) continue;
			quali.add(cifra);
		}
		// Thickest first. Each digit's mask takes in every cell at most as thick as it is, so
		// thicker digits wrap the thinner ones and the thinnest comes last.
		quali.sort((a, b) -> Float.compare(tinte.mezzoSpessore(b), tinte.mezzoSpessore(a)));
		int[] dentro = new int[chiavi.length];
		for (int n = 0; n < quali.size(); n++) {
			int cifra = quali.get(n);
			float suo = tinte.mezzoSpessore(cifra);
			for (int i = 0; i < chiavi.length; i++) {
				int qui = chiavi[i];
				// Thinner cells in the mask take the current digit, so its colour and motion apply
				// to the whole shell; cells just as thick keep their own digit, so two blades of one
				// thickness keep each its colour and motion.
				dentro[i] = qui == 0 || tinte.mezzoSpessore(qui) > suo ? 0
						: tinte.mezzoSpessore(qui) < suo ? cifra : qui;
			}
			// Every digit except the last, thinnest one acts as a shell.
			boolean guscio = n < quali.size() - 1;
			// Without light, only the thinnest, innermost blade is drawn. With soloGusci, only the
			// shells are drawn.
			if (guscio && !luminosa || soloGusci && !guscio) continue;
			lama(fuori, dentro, tinte, immagini, spostaX, spostaY, fase, centri, luminosa);
		}
	}

	/** Disegna le celle delle chiavi come blocchi pieni. */
	private static void lama(List<BakedQuad> fuori, int[] chiavi, Tinte tinte,
			Map<Integer, TextureAtlasSprite> immagini, float spostaX, float spostaY,
			float fase, float[][] centri, boolean luminosa) {
		lama(fuori, chiavi, tinte, immagini, spostaX, spostaY, fase, centri, luminosa, false);
	}

	/** Disegna le celle delle chiavi in rettangoli pieni, oppure soltanto i loro fianchi. */
	private static void lama(List<BakedQuad> fuori, int[] chiavi, Tinte tinte,
			Map<Integer, TextureAtlasSprite> immagini, float spostaX, float spostaY,
			float fase, float[][] centri, boolean luminosa, boolean soloFianchi) {
		int lato = Progetto.LATO;
		float[] gx = new float[4]; float[] gy = new float[4];
		float[] mx = new float[4]; float[] my = new float[4];
		float[] u = new float[4]; float[] v = new float[4];
		boolean[] chiudi = new boolean[4];
		boolean[] preso = new boolean[chiavi.length];
		for (int y = 0; y < lato; y++) {
			for (int x = 0; x < lato; ) {
				int posto = y * lato + x;
				int cifra = chiavi[posto];
				if (cifra == 0 || preso[posto]) { x++; continue; }
				int fine = x;
				while (fine + 1 < lato
						&& chiavi[y * lato + fine + 1] == cifra
						&& !preso[y * lato + fine + 1]) fine++;
				int basso = y;
				// The rectangle grows downward only while each row has exactly the same columns,
				// still unclaimed, so no cell is drawn twice.
				while (basso + 1 < lato && stessaBarra(chiavi, preso, x, fine, basso + 1, cifra)) {
					basso++;
				}
				for (int r = y; r <= basso; r++) {
					for (int c = x; c <= fine; c++) preso[r * lato + c] = true;
				}
				metti(gx, gy, 0, x, y);
				metti(gx, gy, 1, x, basso + 1);
				metti(gx, gy, 2, fine + 1, basso + 1);
				metti(gx, gy, 3, fine + 1, y);
				Moto moto = tinte.moto(cifra);
				for (int i = 0; i < 4; i++) {
					mx[i] = gx[i] * PASSO + spostaX;
					my[i] = (Progetto.LATO - gy[i]) * PASSO + spostaY;
					u[i] = gx[i] / lato;
					v[i] = gy[i] / lato;
				}
				chiudi[0] = bordoVerticale(chiavi, x - 1, y, basso);
				chiudi[1] = bordoOrizzontale(chiavi, x, fine, basso + 1);
				chiudi[2] = bordoVerticale(chiavi, fine + 1, y, basso);
				chiudi[3] = bordoOrizzontale(chiavi, x, fine, y - 1);
				float mezzo = tinte.mezzoSpessore(cifra);
				// The light stands out by STACCO grid pixels, so it sits just outside the solid blade
				// and does not fight with it for depth.
				if (luminosa) mezzo += STACCO * PASSO; // lieve stacco dal corpo
				Quadretti.estruso(fuori, mx, my, u, v, 4,
						0.5f - mezzo, 0.5f + mezzo,
						luminosa ? aLuce(tinte.colore(cifra)) : tinte.colore(cifra),
						chiudi, immagini.get(0), true,
						matrice(moto, fase, centri[cifra], spostaX, spostaY),
						Quadretti.PIENA, soloFianchi);
				x = fine + 1;
			}
		}
	}

	/** Vero se la riga y, da {@code da} ad {@code a}, è tutta della cifra e ancora libera. */
	private static boolean stessaBarra(int[] chiavi, boolean[] preso,
			int da, int a, int y, int cifra) {
		int lato = Progetto.LATO;
		for (int x = da; x <= a; x++) {
			int posto = y * lato + x;
			if (chiavi[posto] != cifra || preso[posto]) return false;
		}
		return true;
	}

	/** Vero se almeno una cella della riga è vuota. */
	private static boolean bordoOrizzontale(int[] chiavi, int da, int a, int y) {
		for (int x = da; x <= a; x++) {
			if (vuoto(chiavi, x, y)) return true;
		}
		return false;
	}

	/** Vero se almeno una cella della colonna è vuota. */
	private static boolean bordoVerticale(int[] chiavi, int x, int da, int a) {
		for (int y = da; y <= a; y++) {
			if (vuoto(chiavi, x, y)) return true;
		}
		return false;
	}

	private static boolean bordo(int[] chiavi, int x, int y) {
		if (x < 0 || y < 0 || x >= Progetto.LATO || y >= Progetto.LATO) return true;
		return chiavi[y * Progetto.LATO + x] == 0;
	}

	private static boolean bordoFila(int[] chiavi, int da, int a, int y) {
		for (int x = da; x <= a; x++) {
			if (bordo(chiavi, x, y)) return true;
		}
		return false;
	}

	/** L'alone attorno agli elementi luminosi che non sono lama. */
	private static List<BakedQuad> alone(int[] griglia, Rilievo rilievo, Tinte tinte,
			Progetto disegno, Map<Integer, TextureAtlasSprite> immagini,
			float spostaX, float spostaY, boolean[] mobile, boolean cerchiMobili,
			float fase, float[][] centri, int[] profondita) {
		List<BakedQuad> fuori = new ArrayList<>();
		for (float[] strato : STRATI) {
			guscio(fuori, griglia, tinte, immagini, spostaX, spostaY, mobile,
					cerchiMobili, fase, centri, strato[0], strato[1], false, 0f, null, 0f);
		}
		return List.copyOf(fuori);
	}

	/**
	 * Un guscio d'alone attorno alle celle accese, allargato di
	 * {@code margine} pixel sui lati che danno su celle spente.
	 */
	private static void guscio(List<BakedQuad> fuori, int[] griglia, Tinte tinte,
			Map<Integer, TextureAtlasSprite> immagini, float spostaX, float spostaY,
			boolean[] mobile, boolean cerchiMobili, float fase, float[][] centri,
			float margine, float intensita, boolean soloLame, float versoBianco,
			int[] soloSottili, float stacco) {
		float[] gx = new float[4]; float[] gy = new float[4];
		float[] mx = new float[4]; float[] my = new float[4];
		float[] u = new float[4]; float[] v = new float[4];
		boolean[] chiudi = new boolean[4];
		for (int y = 0; y < Progetto.LATO; y++) {
			for (int x = 0; x < Progetto.LATO; ) {
				int cifra = griglia[y * Progetto.LATO + x];
				if (cifra == 0 || tinte.forza(cifra) <= 0f
						|| mobile[cifra] != cerchiMobili
						|| tinte.lama(cifra) != soloLame
						|| soloSottili != null && soloSottili[cifra] <= 0) { x++; continue; }
				int fine = x;
				while (fine + 1 < Progetto.LATO && griglia[y * Progetto.LATO + fine + 1] == cifra) fine++;
				TextureAtlasSprite immagine = soloLame ? immagini.get(0) : immagini.get(cifra);
				if (immagine == null) immagine = immagini.get(0);
				// The halo only spreads toward sides whose neighbour is not lit; between two lit
				// cells it stays flush.
				boolean versoSinistra = !accesa(griglia, tinte, x - 1, y);
				boolean versoDestra = !accesa(griglia, tinte, fine + 1, y);
				boolean versoAlto = spenta(griglia, tinte, x, fine, y - 1);
				boolean versoBasso = spenta(griglia, tinte, x, fine, y + 1);
				float x0 = versoSinistra ? x - margine : x;
				float x1 = versoDestra ? fine + 1 + margine : fine + 1;
				float y0 = versoAlto ? y - margine : y;
				float y1 = versoBasso ? y + 1 + margine : y + 1;
				metti(gx, gy, 0, x0, y0);
				metti(gx, gy, 1, x1, y0);
				metti(gx, gy, 2, x1, y1);
				metti(gx, gy, 3, x0, y1);
				Moto moto = tinte.moto(cifra);
				for (int i = 0; i < 4; i++) {
					mx[i] = gx[i] * PASSO + spostaX;
					my[i] = (Progetto.LATO - gy[i]) * PASSO + spostaY;
					u[i] = gx[i] / Progetto.LATO;
					v[i] = gy[i] / Progetto.LATO;
				}
				chiudi[0] = versoAlto;
				chiudi[1] = versoDestra;
				chiudi[2] = versoBasso;
				chiudi[3] = versoSinistra;
				float mezzo = tinte.mezzoSpessore(cifra) + (margine + stacco) * PASSO;
				int tinta = versoIlBianco(tinte.colore(cifra), versoBianco);
				// Only the faint, non-whitened layers are saturated, to keep the colour in a thin
				// glow.
				if (versoBianco <= 0f && intensita < 1f) tinta = satura(tinta);
				Quadretti.estruso(fuori, mx, my, u, v, 4,
						0.5f - mezzo, 0.5f + mezzo,
						smorza(tinta, intensita * tinte.forza(cifra)
								* luceDelMoto(moto, fase)), chiudi,
						immagine, true,
						matrice(moto, fase, centri[cifra], spostaX, spostaY), Quadretti.PIENA);
				x = fine + 1;
			}
		}
	}

	/** Due pixel si uniscono nel rilievo solo se coincide tutto il loro rilievo. */
	private static boolean stessaCosa(int[] griglia, Rilievo rilievo, Tinte tinte, int a, int b) {
		// Cell b with a corner blocks the merge. Cell a is never checked here because the caller
		// only merges when a has no corner.
		if (griglia[a] != griglia[b] || rilievo.angolo[b] != 0) return false;
		// Blades merge by depth; other cells by tone and thickness, which must be exactly equal.
		if (tinte.lama(griglia[a])) return rilievo.profondo[a] == rilievo.profondo[b];
		return rilievo.tono[a] == rilievo.tono[b] && rilievo.spessore[a] == rilievo.spessore[b];
	}

	/** Moltiplica canali RGB e lascia intatta la copertura. */
	private static int tinge(int argb, float tono) {
		int r = Math.min(255, (int) (((argb >> 16) & 0xFF) * tono));
		int g = Math.min(255, (int) (((argb >> 8) & 0xFF) * tono));
		int b = Math.min(255, (int) ((argb & 0xFF) * tono));
		return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
	}

	private static int smorza(int argb, float intensita) {
		int r = Math.min(255, (int) (((argb >> 16) & 0xFF) * intensita));
		int g = Math.min(255, (int) (((argb >> 8) & 0xFF) * intensita));
		int b = Math.min(255, (int) ((argb & 0xFF) * intensita));
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}

	/** Mezzo spessore del pixel, assottigliato dal rilievo ma mai sotto un sedicesimo. */
	private static float mezzoDi(Tinte tinte, Rilievo rilievo, int posto, int cifra) {
		float pieno = tinte.mezzoSpessore(cifra);
		if (tinte.lama(cifra)) return pieno;
		// Example: full 0.0625 with spessore 0.2 gives a bevel of min(0.05, 0.03125) = 0.03125, so
		// the result is 0.03125, never lower.
		float smusso = Math.min(pieno * (1f - rilievo.spessore[posto]), MEZZO_SEDICESIMO);
		return Math.max(pieno - smusso, MEZZO_SEDICESIMO);
	}

	/**
	 * Vero se la faccia verso la cella (x, y) resta visibile: fuori dalla
	 * griglia, su una cella vuota, verso una cifra diversa in moto, o verso
	 * una cella più sottile.
	 */
	private static boolean scoperto(int[] griglia, Rilievo rilievo, Tinte tinte, int x, int y,
			float mio, int miaCifra) {
		if (x < 0 || y < 0 || x >= Progetto.LATO || y >= Progetto.LATO) return true;
		int posto = y * Progetto.LATO + x;
		int cifra = griglia[posto];
		if (cifra == 0) return true;
		// Cifre diverse non si fondono se una delle due si muove.
		if (cifra != miaCifra
				&& (tinte.moto(cifra) != Moto.FERMO || tinte.moto(miaCifra) != Moto.FERMO)) {
			return true;
		}
		// The small tolerance stops float noise between equal thicknesses from opening unwanted
		// faces.
		return mezzoDi(tinte, rilievo, posto, cifra) < mio - 0.0001f;
	}

	/** Vero se almeno una cella della riga è scoperta. */
	private static boolean scopertaFila(int[] griglia, Rilievo rilievo, Tinte tinte,
			int da, int a, int y, float mio, int miaCifra) {
		for (int x = da; x <= a; x++) {
			if (scoperto(griglia, rilievo, tinte, x, y, mio, miaCifra)) return true;
		}
		return false;
	}

	private static boolean accesa(int[] griglia, Tinte tinte, int x, int y) {
		if (x < 0 || y < 0 || x >= Progetto.LATO || y >= Progetto.LATO) return false;
		return tinte.forza(griglia[y * Progetto.LATO + x]) > 0f;
	}

	private static boolean spenta(int[] griglia, Tinte tinte, int da, int a, int y) {
		for (int x = da; x <= a; x++) {
			if (accesa(griglia, tinte, x, y)) return false;
		}
		return true;
	}

	// ---------- collaboratori immutabili ----------

	/** I materiali di ogni cifra, letti una volta sola. */
	private static final class Tinte {
		private final int[] colore;
		private final float[] forza;
		private final float[] mezzoSpessore;
		private final Moto[] moto;
		private final boolean[] lama;

		Tinte(Progetto disegno) {
			int quante = 21;
			colore = new int[quante];
			forza = new float[quante];
			mezzoSpessore = new float[quante];
			moto = new Moto[quante];
			lama = new boolean[quante];
			for (int cifra = 1; cifra < quante; cifra++) {
				colore[cifra] = Tavolozza.diCifra(disegno, cifra);
				int quanta = Tavolozza.luceDiCifra(disegno, cifra);
				// Fluid digits that give no light still glow at 8 of 15.
				if (quanta == 0 && Tavolozza.eFluido(disegno, cifra)) quanta = 8;
				// Light of 0 to 15 maps to a strength of 0 to 1, clamped at 1.
				forza[cifra] = Math.min(1.0f, quanta / 15.0f);
				mezzoSpessore[cifra] = disegno.spessore(cifra) * MEZZO_SEDICESIMO;
				moto[cifra] = disegno.moto(cifra);
				lama[cifra] = disegno.lama(cifra);
				// Le lame brillano sempre a piena forza.
				if (lama[cifra]) forza[cifra] = 1f;
			}
		}

		int colore(int cifra) { return dentro(cifra) ? colore[cifra] : 0; }
		float forza(int cifra) { return dentro(cifra) ? forza[cifra] : 0f; }
		float mezzoSpessore(int cifra) { return dentro(cifra) ? mezzoSpessore[cifra] : 0f; }
		Moto moto(int cifra) { return dentro(cifra) ? moto[cifra] : Moto.FERMO; }
		boolean lama(int cifra) { return dentro(cifra) && lama[cifra]; }

		/**
		 * Digit 0 and out-of-range digits read as empty: no colour, no strength, still, not a
		 * blade.
		 */
		private boolean dentro(int cifra) { return cifra > 0 && cifra < colore.length; }
	}

	/** Concatenazione senza copia di due liste di quad. */
	private static final class Unione extends AbstractList<BakedQuad> {
		private final List<BakedQuad> prima;
		private final List<BakedQuad> poi;

		Unione(List<BakedQuad> prima, List<BakedQuad> poi) {
			this.prima = prima;
			this.poi = poi;
		}

		@Override
		public BakedQuad get(int indice) {
			// The two lists are read live, so they must not change after the union is made. Their
			// sizes are read on every call.
			return indice < prima.size() ? prima.get(indice) : poi.get(indice - prima.size());
		}

		@Override
		public int size() {
			return prima.size() + poi.size();
		}
	}

	private static float spostaX(Progetto disegno, boolean dallIcona) {
		// Puts the grip pixel on the block's centre: offset = 0.5 - gripX * PASSO.
		return dallIcona ? 0f : 0.5f - disegno.presaVeraX() * PASSO;
	}

	private static float spostaY(Progetto disegno, boolean dallIcona) {
		return dallIcona ? 0f
				: 0.5f - (Progetto.LATO - 1 - disegno.presaVeraY()) * PASSO;
	}

	private static int[] griglia(Progetto disegno, boolean dallIcona) {
		int[] fuori = new int[Progetto.CASELLE];
		for (int y = 0; y < Progetto.LATO; y++) {
			for (int x = 0; x < Progetto.LATO; x++) {
				fuori[y * Progetto.LATO + x] = cifra(disegno, x, y, dallIcona);
			}
		}
		return fuori;
	}

	private static int cifra(Progetto disegno, int x, int y, boolean dallIcona) {
		if (dallIcona && disegno.haIcona()) {
			return disegno.cifraIcona(x, y);
		}
		return disegno.cifra(x, y);
	}

	@Override
	public List<BakedQuad> getQuads(@Nullable BlockState stato, @Nullable Direction lato, RandomSource caso) {
		// Only unculled quads exist; any specific face direction gets an empty list, otherwise the
		// item would draw every quad once per face.
		return lato == null ? corpo[adesso(corpo.length)] : Collections.emptyList();
	}

	@Override
	public boolean useAmbientOcclusion() { return false; }

	@Override
	public boolean isGui3d() { return true; }

	@Override
	public boolean usesBlockLight() { return false; }

	@Override
	public boolean isCustomRenderer() { return false; }

	@Override
	public TextureAtlasSprite getParticleIcon() { return prestito.getParticleIcon(); }

	@Override
	public ItemTransforms getTransforms() { return pose; }

	/**
	 * Le pose del prestito ingrandite e inclinate; quella della GUI resta
	 * com'è. Senza cambiamenti si restituisce la base.
	 */
	private static ItemTransforms ingrandisci(ItemTransforms base, double taglia,
			double inclinazione, double manoX, double manoY) {
		// When nothing changes, the base transforms are returned as they are, with no new objects.
		if (Math.abs(taglia - 1.0) < 0.001 && Math.abs(inclinazione) < 0.001
				&& Math.abs(manoX) < 0.001 && Math.abs(manoY) < 0.001) {
			return base;
		}
		float k = (float) taglia;
		float giro = (float) inclinazione;
		return new ItemTransforms(
				per(base.thirdPersonLeftHand, k, giro), per(base.thirdPersonRightHand, k, giro),
				inMano(base.firstPersonLeftHand, k, 0f, (float) manoX, (float) manoY),
				inMano(base.firstPersonRightHand, k, 0f, (float) manoX, (float) manoY),
				per(base.head, 1f, giro),
				base.gui,
				per(base.ground, k, giro), per(base.fixed, k, giro));
	}

	/**
	 * La posa in prima persona, ingrandita e spostata di {@code dx} e {@code dy}.
	 */
	private static ItemTransform inMano(ItemTransform quale, float k, float giro,
			float dx, float dy) {
		return new ItemTransform(
				new Vector3f(quale.rotation).add(0f, 0f, giro),
				new Vector3f(quale.translation).add(dx, dy, 0f),
				new Vector3f(quale.scale).mul(k, k, 1f));
	}

	/** Applica grandezza e giro conservando la traslazione del contesto. */
	private static ItemTransform per(ItemTransform quale, float k, float giro) {
		return new ItemTransform(
				new Vector3f(quale.rotation).add(0f, 0f, giro),
				new Vector3f(quale.translation),
				new Vector3f(quale.scale).mul(k, k, 1f));
	}

	@Override
	public ItemOverrides getOverrides() { return ItemOverrides.EMPTY; }

	@Override
	public List<BakedModel> getRenderPasses(ItemStack pila, boolean fabulous) {
		// Zero means no filter; otherwise only the passes the diagnostics allow are returned, by
		// each pass's own number.
		if (Diagnosi.quale == 0) return passate;
		List<BakedModel> sole = new ArrayList<>(1);
		for (BakedModel passata : passate) {
			if (Diagnosi.mostra(passata instanceof Passata p ? p.numero : 0)) sole.add(passata);
		}
		return sole;
	}

	/** Una passata di resa con i suoi quad e il suo tipo di resa. */
	private final class Passata extends BakedModelWrapper<ModelloPixel> {
		private final List<BakedQuad>[] pezzi;
		private final RenderType tipo;
		/** Il numero della passata per la diagnosi. */
		private final int numero;

		Passata(List<BakedQuad>[] pezzi, RenderType tipo, int numero) {
			super(ModelloPixel.this);
			this.pezzi = pezzi;
			this.tipo = tipo;
			this.numero = numero;
		}

		@Override
		public List<BakedQuad> getQuads(@Nullable BlockState stato, @Nullable Direction lato, RandomSource caso) {
			// Same pose clock as the main model, so every pass shows the same frame as the body,
			// provided the arrays have the same length. They all come from one loop in the
			// constructor.
			return lato == null ? pezzi[adesso(pezzi.length)] : Collections.emptyList();
		}

		@Override
		public List<RenderType> getRenderTypes(ItemStack pila, boolean fabulous) {
			return List.of(tipo);
		}

		@Override
		public List<BakedModel> getRenderPasses(ItemStack pila, boolean fabulous) {
			return List.of(this);
		}

		@Override
		public BakedModel applyTransform(ItemDisplayContext dove, PoseStack pila, boolean manoSinistra) {
			// The outer model has already pushed the display transform; returning this without
			// applying it again avoids transforming the pass twice.
			return this;
		}
	}
}
