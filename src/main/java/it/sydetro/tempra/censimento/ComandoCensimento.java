package it.sydetro.tempra.censimento;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Il comando <code>/censimento</code>: sta su <em>qualunque</em> mondo (serve solo essere
 * operatore), va in sola lettura — non tocca niente del mondo — e produce l'inventario reale
 * dei mod installati:
 *
 * <ul>
 *   <li>{@code tempra-attributi.csv} — ogni oggetto e i suoi attributi modificatori;</li>
 *   <li>{@code tempra-limiti.csv} — ogni attributo con il suo valore predefinito e l'intervallo
 *       (il tetto) ammesso;</li>
 *   <li>{@code tempra-agricoltura.txt} — i semi e le essenze di Mystical Agriculture.</li>
 * </ul>
 *
 * Tutto va nella cartella di gioco. Su un server dedicato scrive sul server.
 */
@EventBusSubscriber(modid = "tempra")
public final class ComandoCensimento {

    private ComandoCensimento() {}

    @SubscribeEvent
    public static void registra(RegisterCommandsEvent evento) {
        CommandDispatcher<CommandSourceStack> dispatcher = evento.getDispatcher();
        // Permission level 2 limits the command to operators; it only reads registries and writes
        // files, so it never changes the world.
        dispatcher.register(Commands.literal("censimento")
                .requires(chi -> chi.hasPermission(2))
                .executes(ctx -> esegui(ctx.getSource())));
    }

    /**
     * Every file is written in full before the single success message, so an IOException on any of
     * the three reports failure and skips the counts; a file already written stays on disk.
     */
    private static int esegui(CommandSourceStack chi) {
        Path cartella = FMLPaths.GAMEDIR.get();
        try {
            int oggetti = scriviAttributi(cartella.resolve("tempra-attributi.csv"));
            int limiti = scriviLimiti(cartella.resolve("tempra-limiti.csv"));
            int semi = scriviAgricoltura(cartella.resolve("tempra-agricoltura.txt"));
            chi.sendSuccess(() -> Component.literal("Censimento fatto: " + oggetti
                    + " oggetti con attributi, " + limiti + " attributi, " + semi
                    + " voci di Mystical Agriculture."), false);
            return 1;
        } catch (IOException e) {
            chi.sendFailure(Component.literal("Non sono riuscito a scrivere: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Attributi di OGNI oggetto. Per ogni oggetto prende in blocco i modificatori (che coprono
     * lo slot predefinito dell'oggetto); se non ne trova, per non farsene scappare uno che valga
     * solo per uno slot diverso, li chiede per ciascuno slot, scartando i doppioni.
     */
    private static int scriviAttributi(Path file) throws IOException {
        List<String> righe = new ArrayList<>();
        int contati = 0;
        for (Item oggetto : BuiltInRegistries.ITEM) {
            ResourceLocation chiave = BuiltInRegistries.ITEM.getKey(oggetto);
            if (chiave == null) {
                continue;
            }
            ItemAttributeModifiers attributi;
            String etichette;
            // Any Throwable from another mod's item is caught so one broken item yields an ERRORE
            // row instead of aborting the whole census.
            try {
                // Una pila nuova, costruita direttamente.
                ItemStack pila = new ItemStack(oggetto);
                // Prima i modificatori calcolati della pila; se non resta niente, si ripiega
                // sul componente grezzo.
                attributi = pila.getAttributeModifiers();
                // Some items report nothing through the computed modifiers while still carrying
                // the raw component, so the raw component is read only when the first answer is
                // null or empty.
                if (attributi == null || attributi.modifiers().isEmpty()) {
                    attributi = pila.get(DataComponents.ATTRIBUTE_MODIFIERS);
                }
                // Tags are joined with spaces, not commas, so the whole set fits in the single
                // last CSV column.
                etichette = oggetto.builtInRegistryHolder().tags()
                        .map(t -> t.location().toString()).collect(Collectors.joining(" "));
            } catch (Throwable t) {
                // Anche questa roba è del codice altrui: se un oggetto la fa a pezzi, lo
                // annoto e vado avanti — non butto giù tutto il censimento.
                righe.add(chiave + "," + chiave.getNamespace() + ",ERRORE,,"
                        + t.getClass().getSimpleName() + ",,");
                continue;
            }
            // An item counts once here however many modifier rows it produces.
            if (attributi != null && !attributi.modifiers().isEmpty()) {
                contati++;
                for (ItemAttributeModifiers.Entry voce : attributi.modifiers()) {
                    righe.add(String.join(",", chiave.toString(), chiave.getNamespace(),
                            nomeAttributo(voce.attribute()),
                            Double.toString(voce.modifier().amount()),
                            voce.modifier().operation().name(), voce.slot().getSerializedName(),
                            etichette));
                }
                // Items with modifiers already found skip the per-slot search, so the slot columns
                // come from two different name methods: getSerializedName here, getName below.
                continue;
            }
            // Niente attributi in blocco: vado a cercare lo stesso per ciascuno slot.
            int prima = righe.size();
            // The per-slot search can report the same modifier under several slots. Whole
            // identical rows are dropped through a linear contains, which is quadratic in the
            // number of rows but stays correct.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                try {
                    new ItemStack(oggetto).forEachModifier(slot, (attributo, modificatore) -> {
                        String riga = String.join(",", chiave.toString(), chiave.getNamespace(),
                                nomeAttributo(attributo), Double.toString(modificatore.amount()),
                                modificatore.operation().name(), slot.getName(), etichette);
                        if (!righe.contains(riga)) {
                            righe.add(riga);
                        }
                    });
                } catch (Throwable ignorato) {
                    // Stesso discorso: un oggetto rotto non ferma il resto.
                }
            }
            // The item counts only if the per-slot search added at least one new row; an item
            // whose rows were all duplicates is not counted.
            if (righe.size() > prima) {
                contati++;
            }
        }
        scrivi(file, "oggetto,mod,attributo,valore,operazione,slot,etichette", righe);
        return contati;
    }

    /** Ogni attributo con il suo valore predefinito e l'intervallo — il tetto — ammesso. */
    private static int scriviLimiti(Path file) throws IOException {
        List<String> righe = new ArrayList<>();
        for (Attribute attributo : BuiltInRegistries.ATTRIBUTE) {
            ResourceLocation chiave = BuiltInRegistries.ATTRIBUTE.getKey(attributo);
            if (chiave == null) {
                continue;
            }
            String minimo = "";
            String massimo = "";
            // Only RangedAttribute exposes bounds; other attributes leave minimum and maximum as
            // empty CSV fields.
            if (attributo instanceof RangedAttribute intervallo) {
                minimo = Double.toString(intervallo.getMinValue());
                massimo = Double.toString(intervallo.getMaxValue());
            }
            righe.add(String.join(",", chiave.toString(),
                    Double.toString(attributo.getDefaultValue()), minimo, massimo));
        }
        scrivi(file, "attributo,predefinito,minimo,massimo", righe);
        return righe.size();
    }

    /** I semi (<code>*_seeds</code>) e le essenze (<code>*_essence</code>) di Mystical Agriculture. */
    private static int scriviAgricoltura(Path file) throws IOException {
        List<String> righe = new ArrayList<>();
        for (Item oggetto : BuiltInRegistries.ITEM) {
            ResourceLocation chiave = BuiltInRegistries.ITEM.getKey(oggetto);
            // The prefix test, not an exact namespace, matches every namespace that begins with
            // mysticalag.
            if (chiave == null || !chiave.getNamespace().startsWith("mysticalag")) {
                continue;
            }
            String nome = chiave.getPath();
            if (nome.endsWith("_seeds") || nome.endsWith("_essence")) {
                righe.add(chiave.toString());
            }
        }
        // A null header writes a plain list with no first line.
        scrivi(file, null, righe);
        return righe.size();
    }

    private static String nomeAttributo(Holder<Attribute> attributo) {
        // Unregistered holders have no key and show up as "?" rather than failing the row.
        return attributo.unwrapKey().map(k -> k.location().toString()).orElse("?");
    }

    private static void scrivi(Path file, String intestazione, List<String> righe)
            throws IOException {
        // newBufferedWriter truncates any existing file, so each run replaces the previous output
        // rather than appending.
        try (BufferedWriter out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            if (intestazione != null) {
                out.write(intestazione);
                out.newLine();
            }
            for (String riga : righe) {
                out.write(riga);
                out.newLine();
            }
        }
    }
}
