/*
 * Static helpers for form screens. They add views to layouts and read values from a map. They
 * append text to a caller's StringBuilder, map small integers 1 to 14 to names or zero-based
 * indices, and build Task2 requests from a JSON body through RequestFactory. They also darken
 * colours until they read well on white. Many methods are aliases that delegate to a few core
 * helpers, so a change to a core helper reaches every alias. The only shared state is the
 * NUMBERS_1_TO_14 table that firstNumbers copies from.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class FormHelpers {
  // Adds the view, then gives the map's value under the key as text (null when absent).
  public static String addViewAndRead(android.widget.LinearLayout layout, android.view.View view, java.util.Map map, String key) {
    layout.addView(view);
    Object value = map.get(key);
    return value == null ? null : value.toString();
  }

  /**
   * Source table for firstNumbers; its length of 14 caps the count that method accepts.
   */
  public static final int[] NUMBERS_1_TO_14 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

  public static void appendFormatted(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
    // Arrays.copyOf keeps the first count arguments and pads with nulls when count exceeds
    // args.length, so args {a, b, c} with count 2 formats only a and b.
    builder.append(String.format(locale, format, Arrays.copyOf(args, count)));
  }

  public static String anchorName(int value) {
    // Only 1 to 9 have names; any other value reaches throw null, which raises a
    // NullPointerException.
    switch (value) {
      case 1: return "NONE";
      case 2: return "LEFT";
      case 3: return "TOP";
      case 4: return "RIGHT";
      case 5: return "BOTTOM";
      case 6: return "BASELINE";
      case 7: return "CENTER";
      case 8: return "CENTER_X";
      case 9: return "CENTER_Y";
      default: throw null;
    }
  }

  public static int toZeroBased(int value) {
    // Zero is rejected with a NullPointerException; every other value, negatives included, is
    // shifted down, so 5 gives 4.
    if (value == 0) {
      throw null;
    }
    return value - 1;
  }

  public static int[] firstNumbers(int count) {
    // A negative count fails here, and a count above 14 fails in arraycopy; firstNumbers(3) gives
    // {1, 2, 3}.
    int[] numbers = new int[count];
    System.arraycopy(NUMBERS_1_TO_14, 0, numbers, 0, count);
    return numbers;
  }

  public static boolean isSameValue(int value, int other) {
    // Only the first argument is checked for zero; isSameValue(4, 0) simply returns false.
    if (value == 0) {
      throw null;
    }
    return value == other;
  }

  public static byte toByteIndex(int value) {
    // Gives the same result as toZeroBased for 1 to 14, but any value outside that range, not just
    // zero, throws.
    switch (value) {
      case 1: return 0;
      case 2: return 1;
      case 3: return 2;
      case 4: return 3;
      case 5: return 4;
      case 6: return 5;
      case 7: return 6;
      case 8: return 7;
      case 9: return 8;
      case 10: return 9;
      case 11: return 10;
      case 12: return 11;
      case 13: return 12;
      case 14: return 13;
      default: throw null;
    }
  }

  public static double appendAndGetDouble(StringBuilder builder, String text, Map map, String key) {
    // The text is appended before the lookup, so it stays in the builder even if the conversion
    // fails.
    builder.append(text);
    return BaseActivity.toDouble(map.get(key));
  }

  public static LinearLayout linearLayout(Activity activity, int orientation) {
    return createLayout(activity, orientation);
  }

  public static LinearLayout createLayout(Activity activity, int orientation) {
    LinearLayout layout = new LinearLayout(activity);
    // The orientation is handed straight to setOrientation, so it should be
    // LinearLayout.HORIZONTAL or VERTICAL.
    layout.setOrientation(orientation);
    return layout;
  }

  // Null-checks the value and returns an exception for the caller to throw.
  public static ClassCastException castFailure(Object object) {
    object.getClass();
    return new ClassCastException();
  }

  public static ClassCastException listCastFailure(ArrayList list, int index) {
    // An index out of range throws from get, and a null element throws from getClass; otherwise
    // the exception is returned for the caller to throw.
    list.get(index).getClass();
    return new ClassCastException();
  }

  public static Double parseInput(EditText text) {
    return NumberParser2.parse(text.getText().toString());
  }

  public static String concatWithChar(char c, String s, String s1) {
    // The char goes last although it is the first parameter: ('!', "a", "b") gives "ab!".
    return new StringBuilder(s).append(s1).append(c).toString();
  }

  public static String concatWithInt(int i, String s, String s1) {
    // The int goes between the two strings: (3, "a", "b") gives "a3b".
    return new StringBuilder(s).append(i).append(s1).toString();
  }

  public static String addViewAndGetString(LinearLayout layout, TextView view, Map map, String key) {
    // The view is added before the lookup, so it stays in the layout whatever the map holds.
    layout.addView(view);
    return BaseActivity.asString(map.get(key));
  }

  public static String concat(StringBuilder builder, String s, String s1) {
    return appendTwo(builder, s, s1);
  }

  public static String concat(String s, String s1) {
    return new StringBuilder(s).append(s1).toString();
  }

  public static String concat3(String s, String s1, String s2) {
    return new StringBuilder(s).append(s1).append(s2).toString();
  }

  public static String concat(String s, String s1, String s2) {
    return concat3(s, s1, s2);
  }

  public static String concat(String s, String s1, String s2, String s3) {
    return concat4(s, s1, s2, s3);
  }

  public static String concat4(String s, String s1, String s2, String s3) {
    return new StringBuilder(s).append(s1).append(s2).append(s3).toString();
  }

  public static String appendIntAndString(StringBuilder builder, int value, String s) {
    // The builder is changed in place, and the returned text is its whole contents, not only the
    // appended parts.
    builder.append(value);
    builder.append(s);
    return builder.toString();
  }

  public static String appendTwo(StringBuilder builder, String s, String s1) {
    // With a builder holding "x", arguments "y" and "z" return "xyz", and the builder keeps it for
    // later calls.
    builder.append(s);
    builder.append(s1);
    return builder.toString();
  }

  public static String appendThree(StringBuilder builder, String s, String s1, String s2) {
    builder.append(s);
    builder.append(s1);
    builder.append(s2);
    return builder.toString();
  }

  public static String appendAndGetString(StringBuilder builder, String text, Map map, String key) {
    builder.append(text);
    return BaseActivity.asString(map.get(key));
  }

  public static String appendMapValue(Map map, String key, StringBuilder builder, String s) {
    // StringBuilder.append(Object) writes "null" when the key is absent.
    builder.append(map.get(key));
    builder.append(s);
    return builder.toString();
  }

  public static StringBuilder newBuilder(String s, String s1, String s2) {
    return new StringBuilder(s).append(s1).append(s2);
  }

  public static ArrayList addViewAndGetList(LinearLayout layout, TextView view, Map map, String key) {
    layout.addView(view);
    return BaseActivity.asList(map.get(key));
  }

  public static HashMap singletonMap(Class type, ClassHandler handler) {
    // A mutable HashMap is returned; wrap it with unmodifiableCopy if it must stay fixed.
    HashMap map = new HashMap();
    map.put(type, handler);
    return map;
  }

  public static Map unmodifiableCopy(HashMap map) {
    // Copying first means later changes to the argument map do not show through; the keys and
    // values themselves are shared, not copied.
    return Collections.unmodifiableMap(new HashMap(map));
  }

  public static JSONObject putText(EditText text, JSONObject object, String key) throws JSONException {
    // JSONObject.put returns the object it was called on, so the result is the same object, now
    // holding the field's text.
    return object.put(key, text.getText().toString());
  }

  public static Task2 createRequest(String s) {
    // A fresh empty body is made on each call, so no two requests share one.
    return RequestFactory.create(s, new JSONObject());
  }

  public static Task2 putAndCreateRequest(String key, String value, String s, JSONObject object) {
    try {
      // The key is put before the request is created, so the request is built from a body that
      // already holds it.
      JSONObject object1 = object.put(key, value);
      object1.getClass();
      return RequestFactory.create(s, object1);
    } catch (Throwable thrown) {
      // Any throwable, including the checked JSONException, leaves unchanged; rethrow's return
      // type lets this be written as a throw.
      throw rethrow(thrown);
    }
  }

  /** Calls the function with an empty body. */
  public static Task2 callFunction(String name) {
    return createRequest(name);
  }

  public static Task2 call(String name) {
    // call, collection and fetchValue all behave exactly like the one-argument callFunction.
    return createRequest(name);
  }

  public static Task2 collection(String name) {
    return createRequest(name);
  }

  public static Task2 fetchValue(String name) {
    return createRequest(name);
  }

  /** Calls the function with the body after putting key: value into it. */
  public static Task2 callFunction(String key, String value, String name, JSONObject body) {
    return putAndCreateRequest(key, value, name, body);
  }

  public static Task2 request(String key, String value, String name, JSONObject body) {
    // Behaves exactly like the four-argument callFunction.
    return putAndCreateRequest(key, value, name, body);
  }

  public static void addNextAsString(Iterator iterator, ArrayList list) {
    // String.valueOf turns a null element into "null"; an exhausted iterator throws
    // NoSuchElementException from next.
    list.add(String.valueOf(iterator.next()));
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as it
    // is, never wrapped.
    throw (T) thrown;
  }

  public static UnsupportedOperationException unsupported(Object object) {
    // Throws a NullPointerException for null; otherwise the exception is only returned, not
    // thrown.
    object.getClass();
    return new UnsupportedOperationException();
  }

  public static ClassCastException createException(Object object) {
    return castFailure(object);
  }

  public static String appendIntAndSuffix(StringBuilder builder, int value, String suffix) {
    return appendIntAndString(builder, value, suffix);
  }

  public static String buildMessage(StringBuilder builder, String s, String s1) {
    return appendTwo(builder, s, s1);
  }

  // Other names the screens call some of the helpers above by.
  public static void addNextString(Iterator iterator, ArrayList list) {
    addNextAsString(iterator, list);
  }

  public static String appendIntSuffix(StringBuilder builder, int value, String suffix) {
    return appendIntAndString(builder, value, suffix);
  }

  public static String wrapInt(int i, String s, String s1) {
    return concatWithInt(i, s, s1);
  }

  public static String join2(String s, String s1) {
    return concat(s, s1);
  }

  public static String join3(String s, String s1, String s2) {
    return concat3(s, s1, s2);
  }

  public static String concatEnding(char c, String s, String s1) {
    return concatWithChar(c, s, s1);
  }

  public static String appendAndBuild(StringBuilder builder, String s, String s1) {
    return appendTwo(builder, s, s1);
  }

  public static String appendToString(StringBuilder builder, String s, String s1) {
    return appendTwo(builder, s, s1);
  }

  public static String appendAllAndBuild(StringBuilder builder, String s, String s1, String s2) {
    return appendThree(builder, s, s1, s2);
  }

  public static String appendValue(Map map, String key, StringBuilder builder, String s) {
    return appendMapValue(map, key, builder, s);
  }

  public static String appendInt(StringBuilder builder, int value, String s) {
    return appendIntAndString(builder, value, s);
  }

  public static double appendAndGetNumber(StringBuilder builder, String text, Map map, String key) {
    return appendAndGetDouble(builder, text, map, key);
  }

  public static double appendThenReadDouble(StringBuilder builder, String text, Map map, String key) {
    return appendAndGetDouble(builder, text, map, key);
  }

  public static String appendJoined(StringBuilder builder, String text, Map map, String key) {
    return appendAndGetString(builder, text, map, key);
  }

  public static void appendNext(Iterator iterator, ArrayList list) {
    addNextAsString(iterator, list);
  }

  /**
   * The colour darkened (each channel to 85%, at most 12 times) until it reads on a white card
   * with a 4.5:1 contrast ratio; an already dark colour is kept.
   */
  public static int ensureReadableForeground(int color) {
    // Forcing the alpha to 0xFF makes the colour opaque before its luminance is measured.
    int result = color | 0xFF000000;
    for (int attempt = 0; attempt < 12; attempt++) {
      // With white taken as luminance 1.0, the test passes once luminance is at most about 0.183,
      // since 1.05 / 0.233 ≈ 4.5.
      if ((1.0 + 0.05) / (ViewBuilders.luminance(result) + 0.05) >= 4.5) {
        break;
      }
      // Each channel is truncated, so white 255 becomes 216 on the first step; Color.rgb keeps the
      // result opaque, and after the twelfth step the colour is returned without another check.
      result = android.graphics.Color.rgb((int) (android.graphics.Color.red(result) * 0.85),
          (int) (android.graphics.Color.green(result) * 0.85), (int) (android.graphics.Color.blue(result) * 0.85));
    }
    return result;
  }
}
