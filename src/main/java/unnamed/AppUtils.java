/*
 * Static helpers for an Android client: joining strings into StringBuilders, reading EditText
 * fields, building small JSONObject bodies, walking database child paths, setting Calendar fields
 * and adjusting layouts. Most public methods are thin aliases that forward to one core helper, so
 * a change to a core method such as jsonResult, childPath or getTrimmedText changes every alias
 * that forwards to it. The JSON builders pass any JSONException through sneakyThrow, so it leaves
 * them unwrapped and callers need no try/catch. Remote calls build a JSON body here, hand it to
 * ApiClient2.call with an endpoint name and return the Task2 it gives back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class AppUtils {

    public static StringBuilder newStringBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static DataStore appendThreeParts(DataStore store, String a, String b, String c) {
        // Each child call goes one level down, so ("a", "b", "c") gives the node at a/b/c under
        // store.
        return store.child(a).child(b).child(c);
    }

    /**
     * Appends the value under key1 and then sep, but returns the value under key2 without
     * appending it, so the caller adds it itself; a missing key gives null, which StringBuilder
     * appends as "null".
     */
    public static Object appendMapValues(Map map, String key1, StringBuilder sb, String sep, String key2) {
        sb.append(map.get(key1));
        sb.append(sep);
        return map.get(key2);
    }

    public static DataStore appendFourParts(DataStore store, String a, String b, String c, String d) {
        return store.child(a).child(b).child(c).child(d);
    }

    public static Intent newActivityIntent(Activity activity, Class cls, String key, String value) {
        return new Intent(activity, cls).putExtra(key, value);
    }

    /** setPadding + yeni GradientDrawable pattern */
    public static GradientDrawable createPaddedDrawable(LinearLayout view, int l, int t, int r, int b) {
        // The padding is applied to the view right away; the drawable comes back blank, for the
        // caller to configure and set as background.
        view.setPadding(l, t, r, b);
        return new GradientDrawable();
    }

    public static GradientDrawable paddedBackground(LinearLayout view, int l, int t, int r, int b) { return createPaddedDrawable(view, l, t, r, b); }

    /** Yineleyicinin sonraki öğesini okur ve yeni bir ClassCastException döndürür */
    public static ClassCastException newClassCastException(Iterator iterator) {
        // Advances the iterator by one element (NoSuchElementException if none is left), and
        // getClass throws NullPointerException if that element is null; the exception is returned,
        // not thrown.
        iterator.next().getClass();
        return new ClassCastException();
    }

    /** EditText.getText().toString() parse helper */
    public static Integer parseIntegerText(EditText editText) {
        // The text is parsed untrimmed, whereas readInt trims it first.
        return NumberParser.toIntOrNull(editText.getText().toString());
    }

    public static String getTrimmedText(EditText editText) {
        return StringUtils.trim(editText.getText().toString()).toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String concatStrings(String a, String b) { return a + b; }

    public static String concat(String a, String b) { return concatStrings(a, b); }

    public static String concat(String a, String b, String c, String d, String e) { return concatFive(a, b, c, d, e); }

    public static String formatDate(long millis, java.text.DateFormat dateFormat) {
        // The result uses the time zone and locale of the supplied format.
        return dateFormat.format(new Date(millis));
    }

    public static String regexReplace(String regex, String input, String replacement) {
        // The pattern is compiled on every call; for example regex "\\s+", input "a  b" and
        // replacement "-" give "a-b", and "$" or "\\" in the replacement are treated as group
        // references and escapes by replaceAll.
        Pattern p = Pattern.compile(regex);
        p.getClass();
        String result = p.matcher(input).replaceAll(replacement);
        result.getClass();
        return result;
    }

    public static StringBuilder newEmptyBuilder(Map map) {
        // Only checks that the map is non-null; its contents are not read.
        map.getClass();
        return new StringBuilder();
    }

    public static String appendMapValue(Map map, String key, StringBuilder sb) {
        sb.append(map.get(key));
        // Returns the whole builder content, not just the appended value.
        return sb.toString();
    }

    public static String appendCharToBuilder(StringBuilder sb, String str, char c) {
        // With sb holding "x", str "ab" and c ';', the builder becomes "xab;" and that string is
        // returned.
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static JSONObject jsonLongPair(long longVal, String key) throws JSONException {
        // The only JSON builder here that declares JSONException instead of routing it through
        // sneakyThrow.
        return new JSONObject().put(key, longVal);
    }

    public static JSONObject jsonTwoPairs(String k1, String v1, String k2, String v2) {
        try { return new JSONObject().put(k1, v1).put(k2, v2); } catch (JSONException e) { throw sneakyThrow(e); }
    }

    public static JSONObject jsonLongObject(long val, String key) {
        try { JSONObject j = new JSONObject(); j.put(key, val); j.getClass(); return j; }
        catch (JSONException e) { throw sneakyThrow(e); }
    }

    public static JSONObject jsonStringObject(String key, String value) {
        try { JSONObject j = new JSONObject(); j.put(key, value); j.getClass(); return j; }
        catch (JSONException e) { throw sneakyThrow(e); }
    }

    /**
     * Builds a fresh {key: value} body and sends it to ApiClient2.call under endpoint; the aliases
     * below pass their name argument as that endpoint.
     */
    public static Task2 jsonResult(String key, String value, String endpoint) {
        try {
            JSONObject j = new JSONObject();
            j.put(key, value);
            j.getClass();
            return ApiClient2.call(endpoint, j);
        } catch (JSONException e) { throw sneakyThrow(e); }
    }

    public static Task2 jsonResultFromObject(JSONObject base, String key, Object value, String endpoint) {
        try {
            // put changes base itself and returns it, so the caller's object gains the key,
            // replacing any earlier value under it, before it is sent.
            JSONObject j = base.put(key, value);
            j.getClass();
            return ApiClient2.call(endpoint, j);
        } catch (JSONException e) { throw sneakyThrow(e); }
    }

    /** Calls the function with {key: value}. */
    public static Task2 callFunction(String key, String value, String name) {
        return jsonResult(key, value, name);
    }

    /**
     * Despite its name, makes the same remote call as callFunction.
     */
    public static Task2 ref(String key, String value, String name) {
        return jsonResult(key, value, name);
    }

    public static Task2 queryCollection(String key, String value, String name) {
        return jsonResult(key, value, name);
    }

    public static Task2 document(String key, String value, String name) {
        return jsonResult(key, value, name);
    }

    public static Task2 callWithParam(String key, String value, String name) {
        return jsonResult(key, value, name);
    }

    /** Calls the function with the body after putting key: value into it. */
    public static Task2 putAndCall(JSONObject body, String key, Object value, String name) {
        return jsonResultFromObject(body, key, value, name);
    }

    public static Task2 putAndPost(JSONObject body, String key, Object value, String name) {
        return jsonResultFromObject(body, key, value, name);
    }

    public static Task2 callWith(JSONObject body, String key, Object value, String name) {
        return jsonResultFromObject(body, key, value, name);
    }

    /** The place under the reference at the names, one below the other. */
    public static DbReference childPath(PathReference ref, String... names) {
        // Starts from a new DbReference at ref.path and goes one level down per name, so names
        // "users", "42" give path/users/42; with no names the reference at ref.path itself is
        // returned.
        DbReference result = new DbReference(ref.path, null);
        for (String name : names) {
            result = result.child(name);
        }
        return result;
    }

    public static DbReference childOf(PathReference ref, String... names) {
        return childPath(ref, names);
    }

    public static DbReference child3(PathReference ref, String... names) {
        return childPath(ref, names);
    }

    public static DbReference child4(PathReference ref, String... names) {
        return childPath(ref, names);
    }

    public static DbReference deepChildOf(PathReference ref, String... names) {
        return childPath(ref, names);
    }

    public static DbReference path(PathReference ref, String... names) {
        return childPath(ref, names);
    }

    public static DbReference documentAt(PathReference ref, String... names) {
        return childPath(ref, names);
    }

    public static JSONObject jsonStringPair(String key, String value) {
        try { return new JSONObject().put(key, value); } catch (JSONException e) { throw sneakyThrow(e); }
    }

    public static long calendarToMillis(Calendar cal, int intExtra, int secondExtra, int field, int value) {
        // Mutates the caller's Calendar: the two fields are set in order, so if both name the same
        // field the second value wins, and only then are the milliseconds read.
        cal.set(intExtra, secondExtra);
        cal.set(field, value);
        return cal.getTimeInMillis();
    }

    public static void addWeightedView(int w, int h, float weight, LinearLayout parent, TextView child) {
        // The child is added last in parent, with the given width, height and weight.
        parent.addView(child, new LinearLayout.LayoutParams(w, h, weight));
    }

    public static void addWeighted(int w, int h, float weight, LinearLayout parent, TextView child) {
        addWeightedView(w, h, weight, parent, child);
    }

    /** Denetlenen istisnayı sarmalamadan olduğu gibi fırlatır */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, and the erased cast leaves the
        // original exception to propagate as is; the RuntimeException return type is never
        // produced but lets callers write "throw sneakyThrow(e)" so the compiler sees the branch
        // end.
        throw (T) thrown;
    }

    // Field descriptor steps of the copied encoders (see FieldDescriptor).
    public static java.util.HashMap wrap(Class annotationType, Object annotation) {
        return FieldDescriptor.properties(annotationType, annotation);
    }

    public static ProtobufTagAnnotation withArity(Map properties, int tag) {
        return FieldDescriptor.next(properties, tag);
    }

    public static FieldDescriptor consume(Map properties) {
        return FieldDescriptor.build(properties);
    }

    // The same helpers under the names other callers use.

    public static String textOf(EditText editText) { return getTrimmedText(editText); }

    public static String text(EditText editText) { return getTrimmedText(editText); }

    public static String readText(EditText editText) { return getTrimmedText(editText); }

    /**
     * Trims before parsing, unlike parseIntegerText.
     */
    public static Integer readInt(EditText editText) { return NumberParser.toIntOrNull(getTrimmedText(editText)); }

    public static Integer parseIntOrNull(EditText editText) { return readInt(editText); }

    public static Integer getIntOrNull(EditText editText) { return readInt(editText); }

    public static JSONObject jsonOf(String key, String value) { return jsonStringObject(key, value); }

    public static JSONObject stringPayload(String key, String value) { return jsonStringObject(key, value); }

    public static JSONObject queryParams(String key, String value) { return jsonStringObject(key, value); }

    public static JSONObject idPayload(long value, String key) { return jsonLongObject(value, key); }

    public static JSONObject jsonObjectOf(long value, String key) { return jsonLongObject(value, key); }

    public static JSONObject longPayload(long value, String key) { return jsonLongObject(value, key); }

    public static JSONObject jsonHkTwoPairs(String k1, String v1, String k2, String v2) { return jsonTwoPairs(k1, v1, k2, v2); }

    public static StringBuilder newBuilder(Map map) { return newEmptyBuilder(map); }

    public static StringBuilder startBuilder(Map map) { return newEmptyBuilder(map); }

    public static StringBuilder builderOf(String a, String b) { return newStringBuilder(a, b); }

    public static String appendValue(Map map, String key, StringBuilder sb) { return appendMapValue(map, key, sb); }

    public static String appendEnd(StringBuilder sb, String str, char c) { return appendCharToBuilder(sb, str, c); }

    /**
     * For example (7, "#") gives "#7".
     */
    public static String prefixed(int value, String prefix) { return prefix + value; }

    public static String formatTimestamp(long millis, java.text.DateFormat dateFormat) { return formatDate(millis, dateFormat); }

    public static String replaceRegex(String regex, String input, String replacement) { return regexReplace(regex, input, replacement); }

    public static long setFieldsAndGetMillis(Calendar cal, int field1, int value1, int field2, int value2) {
        return calendarToMillis(cal, field1, value1, field2, value2);
    }

    public static String appendAndBuild(StringBuilder builder, String text, char last) { return appendCharToBuilder(builder, text, last); }
}
