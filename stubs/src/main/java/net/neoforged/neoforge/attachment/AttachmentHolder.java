// Stand-in for NeoForge's AttachmentHolder.
package net.neoforged.neoforge.attachment;

import java.util.*;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get()); }
    public <T> T setData(Supplier<AttachmentType<T>> type, T data) { return (T) attachments.put(type.get(), data); }
    public boolean hasData(Supplier<? extends AttachmentType<?>> type) { return attachments.containsKey(type.get()); }

    /**
     * Returns live values, not encoded data; types without a codec are dropped.
     */
    public Map<AttachmentType<?>, Object> saveAttachments() {
        Map<AttachmentType<?>, Object> saved = new HashMap<>(attachments);
        saved.keySet().removeIf(type -> type.codec == null);
        return saved;
    }

    public void loadAttachments(Map<AttachmentType<?>, Object> saved) { attachments.putAll(saved); }
}
