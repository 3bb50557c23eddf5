// Host example (stand-in host of the mod): the host's own vanilla content — the few Minecraft 1.21.1 items,
// blocks, attributes, creative tabs and item tags the mod's jobs use — registered before the mods'.
package ospite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Vaniglia {
    private static boolean fatta;

    public static Block ARIA_BLOCCO;
    public static Block OAK_PLANKS_BLOCCO;
    public static Item AIR, IRON_INGOT, GOLD_INGOT, DIAMOND, STICK, OAK_PLANKS, GLOWSTONE_DUST, DIAMOND_SWORD;
    public static Holder<Attribute> ATTACK_DAMAGE, ATTACK_SPEED, ATTACK_KNOCKBACK, KNOCKBACK_RESISTANCE, ARMOR,
            ARMOR_TOUGHNESS, LUCK, MAX_HEALTH, MOVEMENT_SPEED;

    private Vaniglia() {
    }

    /** Registers the vanilla content once (the registries live as long as the JVM). */
    public static synchronized void registra() {
        if (fatta) return;
        fatta = true;
        BuiltInRegistries.bootStrap();

        // Air is a plain Block with default properties here, whereas Minecraft's air is an
        // AirBlock marked as air and replaceable, with no collision and no loot table.
        ARIA_BLOCCO = Registry.register(BuiltInRegistries.BLOCK, mc("air"), new Block(BlockBehaviour.Properties.of()));
        OAK_PLANKS_BLOCCO = Registry.register(BuiltInRegistries.BLOCK, mc("oak_planks"),
                new Block(BlockBehaviour.Properties.of().strength(2.0f, 3.0f)));

        // Minecraft 1.21.1's attributes: default, minimum, maximum.
        ARMOR = attributo("generic.armor", 0.0, 0.0, 30.0);
        ARMOR_TOUGHNESS = attributo("generic.armor_toughness", 0.0, 0.0, 20.0);
        ATTACK_DAMAGE = attributo("generic.attack_damage", 2.0, 0.0, 2048.0);
        ATTACK_KNOCKBACK = attributo("generic.attack_knockback", 0.0, 0.0, 5.0);
        ATTACK_SPEED = attributo("generic.attack_speed", 4.0, 0.0, 1024.0);
        KNOCKBACK_RESISTANCE = attributo("generic.knockback_resistance", 0.0, 0.0, 1.0);
        LUCK = attributo("generic.luck", 0.0, -1024.0, 1024.0);
        MAX_HEALTH = attributo("generic.max_health", 20.0, 1.0, 1024.0);
        MOVEMENT_SPEED = attributo("generic.movement_speed", 0.7, 0.0, 1024.0);

        // Air is a plain Item here, whereas Minecraft's air item is an AirItem tied to the air
        // block.
        AIR = oggetto("air", new Item(new Item.Properties()));
        IRON_INGOT = oggetto("iron_ingot", new Item(new Item.Properties()));
        GOLD_INGOT = oggetto("gold_ingot", new Item(new Item.Properties()));
        DIAMOND = oggetto("diamond", new Item(new Item.Properties()));
        STICK = oggetto("stick", new Item(new Item.Properties()));
        OAK_PLANKS = oggetto("oak_planks", new BlockItem(OAK_PLANKS_BLOCCO, new Item.Properties()));
        GLOWSTONE_DUST = oggetto("glowstone_dust", new Item(new Item.Properties()));
        // SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4F): 3 + 3 damage, -2.4 speed, in the main hand.
        DIAMOND_SWORD = oggetto("diamond_sword", new Item(new Item.Properties().stacksTo(1).attributes(
                ItemAttributeModifiers.builder()
                        .add(ATTACK_DAMAGE, new AttributeModifier(mc("base_attack_damage"), 6.0,
                                AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                        .add(ATTACK_SPEED, new AttributeModifier(mc("base_attack_speed"), -2.4,
                                AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                        .build())));

        // Item tags, as Minecraft's and NeoForge's data packs give them.
        Map<Item, List<TagKey<Item>>> etichette = new LinkedHashMap<>();
        etichetta(etichette, IRON_INGOT, "c:ingots", "c:ingots/iron", "minecraft:beacon_payment_items");
        etichetta(etichette, GOLD_INGOT, "c:ingots", "c:ingots/gold", "minecraft:beacon_payment_items",
                "minecraft:piglin_loved");
        etichetta(etichette, DIAMOND, "c:gems", "c:gems/diamond", "minecraft:beacon_payment_items");
        etichetta(etichette, STICK, "c:rods", "c:rods/wooden");
        etichetta(etichette, OAK_PLANKS, "minecraft:planks");
        etichetta(etichette, GLOWSTONE_DUST, "c:dusts", "c:dusts/glowstone");
        etichetta(etichette, DIAMOND_SWORD, "minecraft:swords", "minecraft:sword_enchantable",
                "minecraft:weapon_enchantable", "minecraft:durability_enchantable", "c:tools", "c:tools/melee_weapon");
        // Tags are bound straight onto the holders here instead of being loaded from data packs,
        // so no other item tags exist.
        etichette.forEach((oggetto, tag) -> oggetto.builtInRegistryHolder().bindTags(tag));

        // Vanilla creative tabs (a few), before the mods' own.
        scheda("building_blocks", "itemGroup.buildingBlocks", OAK_PLANKS);
        // This tab lists no items, and none of these tabs sets an icon, unlike Minecraft's tabs.
        scheda(CreativeModeTabs.FUNCTIONAL_BLOCKS, "itemGroup.functional");
        scheda("combat", "itemGroup.combat", DIAMOND_SWORD);
        scheda("ingredients", "itemGroup.ingredients", STICK, IRON_INGOT, GOLD_INGOT, DIAMOND, GLOWSTONE_DUST);
    }

    private static ResourceLocation mc(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    private static Holder<Attribute> attributo(String nome, double predefinito, double minimo, double massimo) {
        return Registry.<Attribute>registerForHolder(BuiltInRegistries.ATTRIBUTE, mc(nome),
                new RangedAttribute("attribute.name." + nome, predefinito, minimo, massimo));
    }

    private static Item oggetto(String nome, Item oggetto) {
        return Registry.register(BuiltInRegistries.ITEM, mc(nome), oggetto);
    }

    private static void etichetta(Map<Item, List<TagKey<Item>>> etichette, Item oggetto, String... tag) {
        List<TagKey<Item>> sue = etichette.computeIfAbsent(oggetto, o -> new ArrayList<>());
        for (String t : tag) sue.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(t)));
    }

    private static void scheda(String nome, String titolo, Item... oggetti) {
        scheda(ResourceKey.create(Registries.CREATIVE_MODE_TAB, mc(nome)), titolo, oggetti);
    }

    private static void scheda(ResourceKey<CreativeModeTab> chiave, String titolo, Item... oggetti) {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, chiave.location(), CreativeModeTab.builder()
                .title(Component.translatable(titolo))
                .displayItems((parametri, uscita) -> {
                    for (Item o : oggetti) uscita.accept(o);
                })
                .build());
    }
}
