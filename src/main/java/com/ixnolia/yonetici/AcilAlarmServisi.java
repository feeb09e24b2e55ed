package com.ixnolia.yonetici;

public final class AcilAlarmServisi extends android.app.Service {
 public android.os.IBinder onBind(android.content.Intent i){return null;}
}
