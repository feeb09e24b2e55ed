package unnamed;

/** The profession a job ad is for, as the job types list them (their meslekler). */
public final class ProfessionHelper {
    private ProfessionHelper() {
    }

    /** The ad's "meslek", or "" when it names none. */
    public static String nameOf(JsonNode ad) {
        String name = (String) ad.get("meslek").value(String.class);
        return name == null ? "" : name;
    }
}
