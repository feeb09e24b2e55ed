// Stand-in for Google Play services' WakeLock wrapper: a counted hold under a tag. The host has no
// power manager to keep awake, so only the count is kept.
package unnamed;

public final class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public int count;

    public WakeLockHolder(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return count > 0;
        }
    }

    public void release() {
        synchronized (lock) {
            if (count > 0) {
                count--;
            }
        }
    }

    public void releaseAll() {
        synchronized (lock) {
            count = 0;
        }
    }
}
