// Stand-in for Minecraft 1.21.1's Component (host of the mod): literal and translatable text with style and siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.util.FormattedCharSequence;

/** Text shown to players. {@link #getString()} resolves translation keys through {@link net.minecraft.locale.Language}. */
public interface Component extends FormattedText {
    Style getStyle();

    List<Component> getSiblings();

    /** This component's own content, without style or siblings. */
    MutableComponent plainCopy();

    /** A mutable copy with the same content, style and siblings. */
    default MutableComponent copy() {
        MutableComponent copy = plainCopy().setStyle(getStyle());
        for (Component sibling : getSiblings()) copy.append(sibling);
        return copy;
    }

    FormattedCharSequence getVisualOrderText();

    static MutableComponent literal(String text) {
        return MutableComponent.literale(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.traducibile(key, null);
    }
}
