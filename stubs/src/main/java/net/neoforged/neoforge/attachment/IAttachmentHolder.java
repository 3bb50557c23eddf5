// Stand-in for NeoForge 21.1's IAttachmentHolder (host of the mod): an object carrying data attachments.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
    /** The attachment's value; its default (kept from then on) when never set. */
    <T> T getData(AttachmentType<T> type);

    /** Sets the value; answers the previous one, or null. */
    <T> T setData(AttachmentType<T> type, T data);

    default <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    default <T> T setData(Supplier<AttachmentType<T>> type, T data) {
        return setData(type.get(), data);
    }
}
