/*
 * Message with a presence bit field, a stored code, a flag and three strings, registered with
 * BaseMessage as its default instance when the class loads. dynamicMethod answers numbered
 * requests from the message runtime with a marker byte, the field layout, a new instance, a
 * builder or the default instance. The has methods test bits of zzb, and getTypeNumber maps the
 * stored code to a 1-based number.
 */
package unnamed;

public final class SettingsMessage extends BaseMessage {
    private static final SettingsMessage defaultInstance;
    
    // Field names are kept as they are looked up by name through the message layout
    private int zzb;
    /**
     * Raw code that getTypeNumber maps.
     */
    private int zzd;
    private boolean zze;
    
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";

    static {
        SettingsMessage instance = new SettingsMessage();
        defaultInstance = instance;
        // Registering in the static block means the default instance exists before any
        // dynamicMethod call can return it.
        BaseMessage.registerDefaultInstance(SettingsMessage.class, instance);
    }

    public static SettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int value) {
        // Requests are 1-based: after subtracting 1, index 0 returns the byte 1, 2 the layout, 3 a
        // new instance, 4 a ProtoWrapper around the default, and 5 the default.
        int index = value - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        // throw null raises NullPointerException, so request 2 and any value
                        // outside 1 to 6 fail.
                        throw null;
                    }
                    return defaultInstance;
                }
                return new ProtoWrapper(defaultInstance);
            }
            return new SettingsMessage();
        }
        Object[] args = {"", "", FieldTypes.VERIFIER, "", "", "", ""};
        return new MessageLayout(defaultInstance, "", args);
    }

    /**
     * zzb bits 1, 2, 4, 8 and 16 are tested by hasName, hasDescription, hasCount, hasLabel and
     * hasValue respectively.
     */
    public final boolean hasName() {
        return (zzb & 1) != 0;
    }

    public final boolean hasDescription() {
        return (zzb & 2) != 0;
    }

    public final boolean isEnabled() {
        return zze;
    }

    public final boolean hasCount() {
        return (zzb & 4) != 0;
    }

    public final String getTitle() {
        return zzf;
    }

    public final boolean hasLabel() {
        return (zzb & 8) != 0;
    }

    public final String getLabel() {
        return zzg;
    }

    public final boolean hasValue() {
        return (zzb & 16) != 0;
    }

    public final String getValue() {
        return zzh;
    }

    // Stored codes 0..4 map to 1..5; any other code gives 1
    public final int getTypeNumber() {
        int code = zzd;
        // For example, code 2 gives 3, while code 7 gives 0 here, which the next line turns into
        // 1.
        int result = code != 0 ? (code != 1 ? (code != 2 ? (code != 3 ? (code != 4 ? 0 : 5) : 4) : 3) : 2) : 1;
        return result == 0 ? 1 : result;
    }
}
