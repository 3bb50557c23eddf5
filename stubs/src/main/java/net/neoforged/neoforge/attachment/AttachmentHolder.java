// Stand-in for NeoForge 21.1's AttachmentHolder (host of the mod): attachments kept in a map.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData(AttachmentType<T> type) {
        T value = (T) attachments.get(type);
        if (value == null) {
            value = type.valoreIniziale(this);
            attachments.put(type, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <T> T setData(AttachmentType<T> type, T data) {
        // Null data is stored here; NeoForge throws on null.
        return (T) attachments.put(type, data);
    }

    /** Host plumbing: on respawn, the new holder takes the old one's attachments marked copyOnDeath. */
    public void copiaDallaMorte(AttachmentHolder vecchio) {
        vecchio.attachments.forEach((type, value) -> {
            if (type.copiaAllaMorte) attachments.put(type, value);
        });
    }
}
