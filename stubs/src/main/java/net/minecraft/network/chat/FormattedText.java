// Stand-in for Minecraft 1.21.1's FormattedText (host of the mod): text that can be walked piece by piece with its style.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    /** Walks the plain pieces; stops at the first non-empty answer. */
    <T> Optional<T> visit(ContentConsumer<T> consumer);

    /** Walks the pieces with their resolved style (this text's styles applied over the given one). */
    <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style);

    default String getString() {
        StringBuilder sb = new StringBuilder();
        visit(content -> {
            sb.append(content);
            return Optional.empty();
        });
        return sb.toString();
    }

    interface ContentConsumer<T> {
        Optional<T> accept(String content);
    }

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String content);
    }
}
