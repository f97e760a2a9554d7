package android.telephony;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.firebase.crashlytics.internal.model.a0;
import com.google.firebase.crashlytics.internal.model.n;

import io.reactivex.functions.Consumer;

import java.io.IOException;

public final class a_2 implements com.google.firebase.crashlytics.internal.model.serialization.a_2.a_3, Consumer<Throwable> {
  /**
   * Maps 0 to 4 onto 1 to 5; any other value, negatives included, gives 0. For example c(3)
   * returns 4.
   */
  public static int c(int value) {
    switch (value) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
      case 3:
        return 4;
      case 4:
        return 5;
      default:
        return 0;
    }
  }

  /**
   * The prefix comes first, so d(7, "id") gives "id7".
   */
  public static String d(int value, String prefix) {
    return new StringBuilder(prefix).append(value).toString();
  }

  public static StringBuilder e(String first, String second) {
    return new StringBuilder().append(first).append(second);
  }

  /**
   * Reads an object with the properties baseAddress, size, name and an optional Base64 uuid.
   */
  @Override
  public Object a(JsonReader reader) throws IOException {
    Long baseAddress = null;
    Long size = null;
    String name = null;
    String uuid = null;
    reader.beginObject();
    // Properties may come in any order; a repeated property keeps its last value.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "baseAddress":
          baseAddress = reader.nextLong();
          break;
        case "size":
          size = reader.nextLong();
          break;
        case "name":
          name = reader.nextString();
          if (name == null) {
            throw new NullPointerException("Null name");
          }
          break;
        case "uuid":
          // The uuid arrives as Base64 without line breaks, and the decoded bytes become text
          // using a0.a as the charset.
          uuid = new String(Base64.decode(reader.nextString(), Base64.NO_WRAP), a0.a);
          break;
        default:
          // Unknown properties are skipped, so extra fields do not stop parsing.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Every absent required property is listed in one message, e.g. " baseAddress name"; uuid may
    // stay null.
    String missing = "";
    if (baseAddress == null) {
      missing += " baseAddress";
    }
    if (size == null) {
      missing += " size";
    }
    if (name == null) {
      missing += " name";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new n(baseAddress, size, name, uuid);
  }

  @Override
  public void accept(Throwable throwable) {
    Log.e("MainFragment", "Error receiving event", throwable);
  }

}
