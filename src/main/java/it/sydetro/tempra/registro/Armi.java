package it.sydetro.tempra.registro;

import it.sydetro.tempra.forgia.Categoria;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Le armi e armature forgiate: un oggetto per ciascuna {@link Categoria}.
 * Le categorie di armatura diventano {@link ArmorItem} (materiale ferro),
 * tutte le altre semplici oggetti non impilabili. Tutti i pezzi sono
 * incantabili con lo stesso valore {@link #INCANTABILITA}.
 */
public final class Armi {

    private static final DeferredRegister.Items REGISTRO =
        DeferredRegister.createItems("tempra");

    /**
     * EnumMap keyed by category; filled once in the static block, so every category has an entry
     * after class initialization and lookups follow enum order.
     */
    private static final Map<Categoria, DeferredItem<? extends Item>> PEZZI =
        new EnumMap<>(Categoria.class);

    private Armi() {}

    /** Incantabilita' comune a tutti i pezzi forgiati. */
    private static final int INCANTABILITA = 14;

    /** Ogni pezzo forgiato e' incantabile. */
    private static final boolean INCANTABILI = true;

    // Registra un pezzo per ogni categoria.
    static {
        // Runs when the class first loads, which must happen before registra hands REGISTRO to the
        // bus, or the deferred entries would be added too late.
        for (Categoria categoria : Categoria.values()) {
            PEZZI.put(categoria, crea(categoria));
        }
    }

    /**
     * Il pezzo di tutte le categorie che non sono armature.
     */
    private static class Pezzo extends Item {

        /**
         * Kept so canAttackBlock can ask the category whether it is a melee weapon.
         */
        private final Categoria categoria;

        Pezzo(Categoria categoria, Properties proprieta) {
            super(proprieta);

            this.categoria = categoria;
        }

        // In modalita' creativa le armi da mischia non rompono i blocchi.
        @Override
        public boolean canAttackBlock(BlockState stato, Level mondo,
                                      BlockPos dove, Player chi) {
            // Returns false only for a melee weapon held by a creative player; every other
            // combination may still break blocks.
            return !categoria.eArmaDaMischia() || !chi.isCreative();
        }

        @Override
        public boolean isEnchantable(ItemStack pila) {
            return INCANTABILI;
        }

        @Override
        public int getEnchantmentValue() {
            return INCANTABILITA;
        }
    }

    /**
     * L'armatura per gli slot fisici (elmo, corazza, gambali, stivali).
     * Anche lei incantabile come {@link Pezzo}.
     */
    private static class PezzoIndossato extends ArmorItem {

        PezzoIndossato(Type tipo, Properties proprieta) {
            // All worn pieces share the iron armor material; only the slot type differs.
            super(ArmorMaterials.IRON, tipo, proprieta);
        }

        @Override
        public boolean isEnchantable(ItemStack pila) {
            return INCANTABILI;
        }

        @Override
        public int getEnchantmentValue() {
            return INCANTABILITA;
        }
    }

    private static DeferredItem<? extends Item> crea(Categoria categoria) {
        String chiave = categoria.chiave();

        // Non-armor categories become plain Pezzo items stacked to one.
        if (!categoria.eArmatura()) {
            return REGISTRO.register(chiave,
                () -> new Pezzo(categoria, new Item.Properties().stacksTo(1)));
        }

        // Any armor category other than ELMO, CORAZZA or GAMBALI falls to BOOTS, so a new armor
        // category added to the enum would silently become boots.
        ArmorItem.Type tipo = switch (categoria) {
            case ELMO -> ArmorItem.Type.HELMET;
            case CORAZZA -> ArmorItem.Type.CHESTPLATE;
            case GAMBALI -> ArmorItem.Type.LEGGINGS;
            default -> ArmorItem.Type.BOOTS;
        };

        // The registry name is the category key, so two categories with the same key would collide
        // at registration.
        return REGISTRO.register(chiave,
            () -> new PezzoIndossato(tipo, new Item.Properties().stacksTo(1)));
    }

    /** Registra le armi sull'event-bus del mod. */
    public static void registra(IEventBus busDellaMod) {
        REGISTRO.register(busDellaMod);
    }

    /** Il "pezzo" della categoria data, {@code null} se non registrato. */
    public static Item di(Categoria categoria) {
        DeferredItem<? extends Item> pezzo = PEZZI.get(categoria);

        // Calling get() before registration has completed fails, so this is only usable once items
        // are registered.
        return pezzo == null ? null : pezzo.get();
    }

    /** Tutti i "pezzi", per la scheda creativa. */
    public static List<Item> tutti() {
        // Built in Categoria order, which is the order the creative tab shows them.
        List<Item> fuori = new ArrayList<>();
        for (Categoria categoria : Categoria.values()) {
            Item pezzo = di(categoria);
            if (pezzo != null) fuori.add(pezzo);
        }

        return fuori;
    }

    /** {@code true} se l'oggetto e' uno dei "pezzi" registrati qui,
     * {@code false} altrimenti. */
    public static boolean nostro(Item oggetto) {
        for (DeferredItem<? extends Item> pezzo : PEZZI.values()) {
            // Identity comparison: compares the registered instances, not equality.
            if (pezzo.get() == oggetto) return true;
        }

        return false;
    }
}
