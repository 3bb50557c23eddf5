// Stand-in for Minecraft 1.21.1's ArmorItem (host of the mod): only the members the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/** A piece of armour for one equipment slot, of one material. */
public class ArmorItem extends Item {
    protected final ArmorItem.Type type;
    protected final Holder<ArmorMaterial> material;
    private ItemAttributeModifiers defaultModifiers;

    public ArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public EquipmentSlot getEquipmentSlot() {
        return type.getSlot();
    }

    public int getDefense() {
        return material.value().getDefense(type);
    }

    @Override
    public int getEnchantmentValue() {
        return material.value().enchantmentValue();
    }

    /** Armour, toughness and knockback resistance for the piece's slot (attributes the host registered). */
    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        if (defaultModifiers == null) {
            ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.getSlot());
            ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());
            add(builder, "generic.armor", id, getDefense(), group);
            add(builder, "generic.armor_toughness", id, material.value().toughness(), group);
            add(builder, "generic.knockback_resistance", id, material.value().knockbackResistance(), group);
            defaultModifiers = builder.build();
        }
        return defaultModifiers;
    }

    private static void add(ItemAttributeModifiers.Builder builder, String attribute, ResourceLocation id,
                            double amount, EquipmentSlotGroup group) {
        // Unlike Minecraft, which always adds the armour and toughness modifiers even at zero,
        // this stub skips any amount of zero or less, so an iron piece, with toughness 0, gets no
        // toughness modifier.
        if (amount <= 0) return;
        // An attribute missing from the registry is silently left out here, whereas Minecraft adds
        // its attribute constants directly.
        BuiltInRegistries.ATTRIBUTE
                .getHolder(ResourceKey.create(Registries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(attribute)))
                .ifPresent(holder -> builder.add(holder, new AttributeModifier(id, amount,
                        AttributeModifier.Operation.ADD_VALUE), group));
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots"),
        BODY(EquipmentSlot.BODY, "body");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }

        public String getName() {
            return name;
        }
    }
}
