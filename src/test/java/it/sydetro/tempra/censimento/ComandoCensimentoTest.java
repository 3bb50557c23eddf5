/*
 * Runs /censimento on a host server with fml.gameDir pointed at a temporary folder. It checks the
 * three files the command writes: a CSV of item attribute modifiers with their tags, a CSV of each
 * attribute's default and bounds, and a text list of items in the mysticalagriculture namespace.
 * Run by the joined player Alex, the command returns 0 and writes nothing; from the console it
 * returns 1 and ends with a summary line. When the game folder lies under a plain file, the
 * console call returns 0 and its last message begins with the failure text.
 */
package it.sydetro.tempra.censimento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import ospite.Ospite;
import ospite.Vaniglia;

/** /censimento scrive i tre file nella cartella di gioco, o dice che non ci riesce. */
class ComandoCensimentoTest {

    /**
     * The last console message is the one each check reads.
     */
    private static String ultimo(Ospite ospite) {
        return ospite.console.get(ospite.console.size() - 1).getString();
    }

    @Test
    void scriveITreFile(@TempDir Path cartella) throws IOException {
        Ospite ospite = Ospite.server();
        // Registers one item in the mysticalagriculture namespace, so the third file holds exactly
        // that one line.
        Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.fromNamespaceAndPath("mysticalagriculture", "iron_seeds"), new Item(new Item.Properties()));
        // The command takes its output folder from this property, so the property must be set
        // before the command runs.
        System.setProperty("fml.gameDir", cartella.toString());

        assertEquals(0, ospite.comando(ospite.entra("Alex", false), "censimento"));
        assertEquals(0, cartella.toFile().list().length);
        assertEquals(1, ospite.console("censimento"));

        List<String> attributi = Files.readAllLines(cartella.resolve("tempra-attributi.csv"));
        assertEquals("oggetto,mod,attributo,valore,operazione,slot,etichette", attributi.get(0));
        List<String[]> spada = attributi.stream().filter(r -> r.startsWith("minecraft:diamond_sword,"))
                .map(r -> r.split(",")).toList();
        // Columns 2 to 5 of a row are attribute, value, operation and slot; the diamond sword has
        // exactly these two rows.
        assertEquals(List.of("minecraft:generic.attack_damage 6.0 ADD_VALUE mainhand",
                "minecraft:generic.attack_speed -2.4 ADD_VALUE mainhand"),
                spada.stream().map(r -> String.join(" ", Arrays.copyOfRange(r, 2, 6))).toList());
        Set<String> etichette = Vaniglia.DIAMOND_SWORD.builtInRegistryHolder().tags()
                .map(t -> t.location().toString()).collect(Collectors.toSet());
        assertTrue(etichette.contains("minecraft:swords"));
        // Column 6 lists the item's tags separated by spaces, and each row of the item repeats the
        // full set.
        for (String[] r : spada) assertEquals(etichette, Set.of(r[6].split(" ")));

        List<String> limiti = Files.readAllLines(cartella.resolve("tempra-limiti.csv"));
        assertEquals("attributo,predefinito,minimo,massimo", limiti.get(0));
        assertTrue(limiti.contains("minecraft:generic.attack_damage,2.0,0.0,2048.0"));
        int attributiRegistrati = BuiltInRegistries.ATTRIBUTE.size();
        // After the header there is one row per registered attribute.
        assertEquals(attributiRegistrati, limiti.size() - 1);

        assertEquals(List.of("mysticalagriculture:iron_seeds"),
                Files.readAllLines(cartella.resolve("tempra-agricoltura.txt")));
        // The summary counts the distinct item ids in the first column after the header, the
        // registered attributes and the single Mystical Agriculture entry.
        long oggetti = attributi.stream().skip(1).map(r -> r.split(",")[0]).distinct().count();
        assertEquals("Censimento fatto: " + oggetti + " oggetti con attributi, " + attributiRegistrati
                + " attributi, 1 voci di Mystical Agriculture.", ultimo(ospite));
    }

    @Test
    void cartellaSottoUnFile(@TempDir Path cartella) throws IOException {
        Ospite ospite = Ospite.server();
        Path file = Files.writeString(cartella.resolve("file"), "x");
        // "gioco" would sit under a regular file, so the folder cannot be created.
        System.setProperty("fml.gameDir", file.resolve("gioco").toString());

        assertEquals(0, ospite.console("censimento"));
        assertTrue(ultimo(ospite).startsWith("Non sono riuscito a scrivere: "), ultimo(ospite));
    }
}
