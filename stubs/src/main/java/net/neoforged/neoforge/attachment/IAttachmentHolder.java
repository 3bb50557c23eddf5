// Stand-in for NeoForge 21.1's IAttachmentHolder (host of the mod): an object carrying data attachments.
package net.neoforged.neoforge.attachment;

public interface IAttachmentHolder {
    /** The attachment's value; its default (kept from then on) when never set. */
    <T> T getData(AttachmentType<T> type);

    /** Sets the value; answers the previous one, or null. */
    <T> T setData(AttachmentType<T> type, T data);
}
