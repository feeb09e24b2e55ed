/*
 * Message type with version code, level, nickname, score and rank fields. Its single default
 * instance is registered with xk2 when the class loads. The reflective field table comes from
 * dispatchMethod.
 */
package unnamed;

public final class ProfileProtoMessage extends xk2 implements wl2 {
    private static final ProfileProtoMessage DEFAULT_INSTANCE = new ProfileProtoMessage();
    private int versionCode;
    private int level;
    /**
     * The nickname field is initialised to a non-null string, so new and default instances never
     * hold null here.
     */
    private String nickname = "";
    private int score;
    private int rank;

    static {
        xk2.registerDefault(ProfileProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int i, xk2 message) {
        // The selector is shifted by one as in the other message types. A selector of 3 builds the
        // seven-entry table, which includes two verifier objects. A selector of 2, or any unknown
        // value, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = new Object[7];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = ProtoFieldInfo.profileVerifier;
                objArr[3] = "";
                objArr[4] = ProtoFieldInfo.profileSecondaryVerifier;
                objArr[5] = "";
                objArr[6] = "";
                return new hm2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProfileProtoMessage();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
