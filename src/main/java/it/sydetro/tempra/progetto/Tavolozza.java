package it.sydetro.tempra.progetto;

import it.sydetro.tempra.client.modello.ModelloArma;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;

/**
 * Colori dei materiali: la tinta del fluido contenuto, un colore scelto a
 * mano, oppure il colore mappa del blocco; IGNOTO se nessuno di questi c'e'.
 */
public final class Tavolozza {

    /** Tinta grigia per i materiali senza colore noto. */
    public static final int IGNOTO = 0xFF9A9A9A;

    /** Colori a mano di materiali comuni. */
    private static final Map<ResourceLocation, Integer> COLORI = new HashMap<>();
    static {
        // Keys are parsed once at class load. A malformed id here would make the class fail to
        // initialise.
        colore("minecraft:oak_planks", 0xFFA8813C);
        colore("minecraft:stick", 0xFF8B6A3A);
        colore("minecraft:cobblestone", 0xFF7A7A7A);
        colore("minecraft:iron_ingot", 0xFFD8D8D8);
        colore("minecraft:copper_ingot", 0xFFC46E4B);
        colore("minecraft:gold_ingot", 0xFFF2CC48);
        colore("minecraft:diamond", 0xFF4AEDD9);
        colore("minecraft:emerald", 0xFF41D77A);
        colore("minecraft:amethyst_shard", 0xFFA679E0);
        colore("minecraft:netherite_ingot", 0xFF4A4247);
        colore("minecraft:redstone", 0xFFC22222);
        colore("minecraft:lapis_lazuli", 0xFF2A50C8);
        colore("minecraft:blue_ice", 0xFF0075BF);
        colore("minecraft:quartz", 0xFFEDE5DC);
        colore("minecraft:obsidian", 0xFF241C33);
        colore("minecraft:blaze_rod", 0xFFF0A81E);
        colore("minecraft:bone", 0xFFE3DFCB);
        colore("irons_spellbooks:mithril_ingot", 0xFF9FD8E8);
        colore("irons_spellbooks:mithril_scrap", 0xFF7FB4C4);
        // Rocce.
        colore("minecraft:blackstone", 0xFF2B2529);
        colore("minecraft:polished_blackstone", 0xFF352F35);
        colore("minecraft:deepslate", 0xFF4A4A50);
        colore("minecraft:crying_obsidian", 0xFF3B1560);
        colore("minecraft:basalt", 0xFF4C4A52);
        colore("minecraft:tuff", 0xFF6B6B62);
        colore("minecraft:calcite", 0xFFE0DED8);
        colore("minecraft:end_stone", 0xFFDDDDA6);
        colore("minecraft:netherrack", 0xFF6E3634);
        colore("minecraft:prismarine_shard", 0xFF77B7AC);
        colore("minecraft:echo_shard", 0xFF13585F);
        colore("minecraft:copper_block", 0xFFC46E4B);
        colore("minecraft:iron_block", 0xFFD8D8D8);
        colore("minecraft:gold_block", 0xFFF2CC48);
        colore("minecraft:diamond_block", 0xFF4AEDD9);
        colore("minecraft:netherite_block", 0xFF4A4247);
        // A later entry for the same key replaces the earlier one in the map.
        colore("minecraft:obsidian", 0xFF241C33);
        colore("minecraft:coal", 0xFF20201F);
        // Pepite.
        colore("minecraft:copper_nugget", 0xFFC46E4B);
        colore("minecraft:iron_nugget", 0xFFD8D8D8);
        // Secchi: usati solo se la tinta del fluido non e' disponibile.
        colore("minecraft:lava_bucket", 0xFFF06010);
        colore("minecraft:water_bucket", 0xFF3F76E4);
        colore("minecraft:powder_snow_bucket", 0xFFF0F6FF);
        colore("minecraft:magma_block", 0xFFB84A18);
        colore("minecraft:gold_nugget", 0xFFF2CC48);
        // Vetro.
        colore("minecraft:glass", 0xFFD6ECEE);
        colore("minecraft:tinted_glass", 0xFF3A3540);
        // Materiali da costruzione: pietre e cemento.
        colore("minecraft:stone", 0xFF7F7F7F);
        colore("minecraft:smooth_stone", 0xFF9E9E9E);
        colore("minecraft:andesite", 0xFF88888A);
        colore("minecraft:diorite", 0xFFBFBFBF);
        colore("minecraft:granite", 0xFF9A6250);
        colore("minecraft:black_concrete", 0xFF080A0F);
        colore("minecraft:white_concrete", 0xFFCFD5D6);
        colore("minecraft:gray_concrete", 0xFF36393D);
        colore("minecraft:red_concrete", 0xFF8E2121);
        colore("minecraft:blue_concrete", 0xFF2C2E8F);
        // Pietra del cielo e cristalli di AE2.
        colore("ae2:sky_stone_block", 0xFF33312F);
        colore("ae2:smooth_sky_stone_block", 0xFF2A2827);
        colore("ae2:certus_quartz_crystal", 0xFFB6D7E8);
        colore("ae2:fluix_crystal", 0xFF7B4FB5);
    }
    /** Etichette degli oggetti riconosciuti come materiali. */
    private static final String[] ETICHETTE = {
        "c:ingots", "c:gems", "c:nuggets", "c:dusts",
        "c:raw_materials", "c:rods", "c:plates", "c:gears", "c:shards",
    };
    /**
     * Luce emessa, da 0 a 15, dai materiali che non sono blocchi.
     */
    private static final Map<ResourceLocation, Integer> LUCI = new HashMap<>();
    static {
        luce("minecraft:glowstone_dust", 12);
        luce("minecraft:blaze_rod", 12);
        luce("minecraft:blaze_powder", 10);
        luce("minecraft:glow_ink_sac", 8);
        luce("minecraft:prismarine_crystals", 8);
        luce("minecraft:nether_star", 13);
        luce("minecraft:echo_shard", 6);
        luce("minecraft:amethyst_shard", 4);
    }
    /**
     * Block items, fluid containers, items with the common material tags, and items with a
     * hand-picked colour all count as materials.
     */
    public static boolean conosciuto(Item materiale) {
        if (materiale instanceof BlockItem) {
            return true;
        }
        if (fluidoDi(new ItemStack(materiale)) != null) {
            return true;
        }
        ItemStack pila = new ItemStack(materiale);
        for (String etichetta : ETICHETTE) {
            if (pila.is(TagKey.create(
                Registries.ITEM,
                ResourceLocation.parse(etichetta)))) {
                return true;
            }
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(materiale);
        return id != null && COLORI.containsKey(id);
    }

    /** Vero se la pila non e' vuota e il suo oggetto e' riconosciuto. */
    public static boolean conosciuto(ItemStack pila) {
        return !pila.isEmpty() && conosciuto(pila.getItem());
    }

    private Tavolozza() {}

    private static void colore(String chiave, int colore) {
        COLORI.put(ResourceLocation.parse(chiave), colore);
    }

    /** La tinta di un materiale. */
    public static int di(Item materiale) {
        // Prima il liquido contenuto, poi il colore a mano, poi la mappa del blocco.
        Fluid liquido = fluidoDi(new ItemStack(materiale));
        if (liquido != null) {
            int tinta = tintaFluido(liquido);
            // -1 means the model could not supply a tint.
            if (tinta != -1) {
                return schiarisci(tinta);
            }
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(materiale);
        if (id != null) {
            Integer scelto = COLORI.get(id);
            if (scelto != null) {
                return scelto;
            }
        }
        if (materiale instanceof BlockItem blocco) {
            int mappa = blocco.getBlock().defaultMapColor().col;
            // A map colour of 0 means none was given, so the code falls through to IGNOTO.
            if (mappa != 0) {
                // Map colours carry no alpha, so the colour is forced fully opaque.
                return 0xFF000000 | mappa;
            }
        }
        return IGNOTO;
    }

    public static int di(ItemStack pila) {
        return pila.isEmpty() ? IGNOTO : di(pila.getItem());
    }

    public static int di(String idMateriale) {
        if (idMateriale == null || idMateriale.isEmpty()) {
            return IGNOTO;
        }
        // ResourceLocation.parse throws on malformed ids; that is treated as an unknown material.
        try {
            var oggetto = BuiltInRegistries.ITEM.get(ResourceLocation.parse(idMateriale));
            return oggetto == null ? IGNOTO : di(oggetto);
        } catch (Exception malformato) {
            return IGNOTO;
        }
    }

    /** La tinta di una cifra del progetto: il suo materiale, o un colore
     *  ricavato dal numero se non ha materiale. */
    public static int diCifra(Progetto progetto, int cifra) {
        // Digit 0 is an empty cell and gets 0, a transparent colour, not IGNOTO.
        if (cifra <= 0) {
            return 0;
        }
        int indice = cifra - 1;
        // A digit with no material listed gets a colour from its number, so unassigned digits stay
        // visually distinct.
        if (indice >= progetto.materiali().size()) {
            return diNumero(cifra);
        }
        return di(progetto.materiali().get(indice));
    }

    /**
     * Il fluido contenuto nella pila, o null se non ne contiene.
     */
    public static Fluid fluidoDi(ItemStack pila) {
        try {
            // Capability lookup errors of any kind, including ones from other mods' handlers, are
            // turned into null.
            var capacita = pila.getCapability(Capabilities.FluidHandler.ITEM);
            if (capacita == null || capacita.getTanks() == 0) {
                return null;
            }
            // Only the first tank is read.
            var dentro = capacita.getFluidInTank(0);
            return dentro.isEmpty() ? null : dentro.getFluid();
        } catch (Throwable niente) {
            // Qualsiasi errore vale come nessun fluido.
            return null;
        }
    }

    /** La tinta del fluido letta dal modello, -1 se non disponibile. */
    public static int tintaFluido(Fluid fluido) {
        try {
            // Errors are caught as Throwable, so a failure inside the model code, even a linkage
            // error, results in -1.
            return ModelloArma.tintaDelFluido(fluido);
        } catch (Throwable niente) {
            return -1;
        }
    }

    /**
     * Schiarisce una tinta alzando i canali in proporzione finche' il piu'
     * forte arriva a 250. Il nero e le tinte gia' chiare restano come sono.
     */
    private static int schiarisci(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        int massimo = Math.max(r, Math.max(g, b));
        if (massimo == 0 || massimo >= 250) {
            return argb;
        }
        // For example, (100, 50, 25) has a maximum of 100, giving a factor of 2.5 and the result
        // (250, 125, 62).
        double fattore = 250.0 / massimo;
        r = (int) Math.min(255, r * fattore);
        g = (int) Math.min(255, g * fattore);
        b = (int) Math.min(255, b * fattore);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * La luce di un materiale: dal fluido contenuto, dal blocco, oppure
     * dalla lista LUCI; 0 se non ne emette.
     */
    public static int luceDi(Item materiale) {
        if (materiale == null) {
            return 0;
        }
        try {
            Fluid liquido = fluidoDi(new ItemStack(materiale));
            if (liquido != null) {
                // The fluid light level is clamped to the 0-15 range.
                return Math.max(0, Math.min(15, liquido.getFluidType().getLightLevel()));
            }
            if (materiale instanceof BlockItem blocco) {
                // The default block state decides the light, so blocks whose light depends on
                // state use their default value.
                return blocco.getBlock().defaultBlockState().getLightEmission();
            }
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(materiale);
            Integer scritta = id == null ? null : LUCI.get(id);
            return scritta == null ? 0 : scritta;
        } catch (Throwable niente) {
            return 0;
        }
    }

    private static void luce(String chiave, int quanta) {
        LUCI.put(ResourceLocation.parse(chiave), quanta);
    }

    /** La luce di un materiale per id: 0 se non ne emette. */
    public static int luceDi(String idMateriale) {
        if (idMateriale == null || idMateriale.isEmpty()) {
            return 0;
        }
        try {
            // A malformed id throws inside parse and gives 0.
            return luceDi(BuiltInRegistries.ITEM.get(ResourceLocation.parse(idMateriale)));
        } catch (Exception malformato) {
            return 0;
        }
    }

    /** La luce del materiale di una cifra del progetto. */
    public static int luceDiCifra(Progetto progetto, int cifra) {
        int indice = cifra - 1;
        if (indice < 0 || indice >= progetto.materiali().size()) {
            return 0;
        }
        return luceDi(progetto.materiali().get(indice));
    }

    /** Vero se il materiale della cifra contiene un fluido. */
    public static boolean eFluido(Progetto progetto, int cifra) {
        int indice = cifra - 1;
        if (indice < 0 || indice >= progetto.materiali().size()) {
            return false;
        }
        try {
            var oggetto = BuiltInRegistries.ITEM.get(
                ResourceLocation.parse(progetto.materiali().get(indice)));
            return oggetto != null
                && fluidoDi(new ItemStack(oggetto)) != null;
        } catch (Exception niente) {
            return false;
        }
    }

    /**
     * Un colore ricavato dal numero, per le cifre senza materiale.
     */
    public static int diNumero(int numero) {
        // Non-positive numbers give 0, a transparent colour, matching diCifra's handling of empty
        // cells.
        if (numero <= 0) {
            return 0;
        }
        // La tinta avanza di 0,37 giri per ogni numero.
        float tinta = (numero * 0.37f) % 1f;
        // The alpha from HSBtoRGB is dropped and replaced with full opacity.
        return 0xFF000000 | (Color.HSBtoRGB(tinta, 0.65f, 0.95f) & 0x00FFFFFF);
    }
}
