/*
 * Holds one immutable request to upload log events: its wall and uptime timestamps, client
 * details, an optional numeric or named log source, and the event list. equals, hashCode and
 * toString cover all six fields plus the constant SourceKind.DEFAULT, so two requests match when
 * their fields match.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends ProtoMessage {

  public final long requestTimeMs;
  public final long requestUptimeMs;
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  public final ArrayList logEvents;

  public LogRequest(
      long requestTimeMs,
      long requestUptimeMs,
      ClientInfo clientInfo,
      Integer logSource,
      String logSourceName,
      ArrayList logEvents) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // logSource and logSourceName may be null on either side; clientInfo and logEvents are
    // compared by calling their equals, so they must not be null.
    if (o instanceof ProtoMessage) {
      ProtoMessage that = (ProtoMessage) o;
      LogRequest other = (LogRequest) that;
      return (this.requestTimeMs == other.requestTimeMs)
          && (this.requestUptimeMs == other.requestUptimeMs)
          && (this.clientInfo.equals(other.clientInfo))
          && (this.logSource == null ? other.logSource == null : this.logSource.equals(other.logSource))
          && (this.logSourceName == null ? other.logSourceName == null : this.logSourceName.equals(other.logSourceName))
          && (this.logEvents.equals(other.logEvents))
          && (SourceKind.DEFAULT.equals(SourceKind.DEFAULT));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so the same values
    // in a different order give a different result.
    int h$ = 1;
    h$ *= 1000003;
    // A long is folded into an int by XORing its high half into its low half, e.g.
    // 0x0000000100000002 gives 1 XOR 2 = 3.
    h$ ^= (int) ((this.requestTimeMs >>> 32) ^ this.requestTimeMs);
    h$ *= 1000003;
    h$ ^= (int) ((this.requestUptimeMs >>> 32) ^ this.requestUptimeMs);
    h$ *= 1000003;
    h$ ^= this.clientInfo.hashCode();
    h$ *= 1000003;
    h$ ^= (this.logSource == null) ? 0 : this.logSource.hashCode();
    h$ *= 1000003;
    h$ ^= (this.logSourceName == null) ? 0 : this.logSourceName.hashCode();
    h$ *= 1000003;
    h$ ^= this.logEvents.hashCode();
    h$ *= 1000003;
    h$ ^= SourceKind.DEFAULT.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    // SourceKind.DEFAULT is appended straight after the event list with no separator.
    return "LogRequest{"
        + "requestTimeMs=" + requestTimeMs + ", "
        + "requestUptimeMs=" + requestUptimeMs + ", "
        + "clientInfo=" + clientInfo + ", "
        + "logSource=" + logSource + ", "
        + "logSourceName=" + logSourceName + ", "
        + "logEvents=" + logEvents + ""
        + SourceKind.DEFAULT
        + "}";
  }
}
