// Stand-in for NeoForge 21.1's BuildCreativeModeTabContentsEvent (host of the mod): fired on the mod bus
// for each creative tab after the tab's own items; what listeners accept is added to the tab.
package net.neoforged.neoforge.event;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> contenuto;

    /** Host plumbing: {@code contenuto} already holds the tab's own items; accepted stacks are appended. */
    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey,
                                             List<ItemStack> contenuto) {
        this.tabKey = tabKey;
        this.contenuto = contenuto;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    @Override
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (stack.isEmpty()) throw new IllegalArgumentException("The stack count must be greater than 0.");
        // Visibility is ignored here; NeoForge uses it to pick the tab, the search view or both.
        contenuto.add(stack);
    }
}
