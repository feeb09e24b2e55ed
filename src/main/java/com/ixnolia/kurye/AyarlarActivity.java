/*
 * Builds the settings screen entirely in code as one vertical list of buttons, followed by a logo
 * footer. The first button depends on JobTypeManager.isCourier: both its label and its
 * RoleSwitchListener follow that flag. Each of the ten buttons after it gets its own
 * SettingsItemClickListener, told apart only by a byte code. Every view is created and added
 * before setContentView is called once at the end.
 */
package com.ixnolia.kurye;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Map;

import unnamed.BaseActivity2;
import unnamed.JobTypeManager;
import unnamed.LogoFooter;
import unnamed.RoleSwitchListener;
import unnamed.SettingsItemClickListener;

/**
 * Has no fields, so every onCreate rebuilds the whole screen and re-reads the courier flag.
 */
public final class AyarlarActivity extends BaseActivity2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so the 48 on every side is not scaled for screen density.
        int pad = 48;
        root.setPadding(pad, pad, pad, pad);
        Map map = JobTypeManager.typeLabels;
        // One flag drives both branches: a courier sees "Firmalarım" and any other user sees
        // "İşletmelerim". The same flag goes to RoleSwitchListener, so the click behaviour matches
        // the label shown.
        boolean kurye = JobTypeManager.isCourier(this);
        Button roleBtn = new Button(this);
        roleBtn.setText(kurye ? "Firmalarım" : "İşletmelerim");
        roleBtn.setOnClickListener(new RoleSwitchListener(this, kurye));
        root.addView(roleBtn);
        Button profileBtn = new Button(this);
        profileBtn.setText("Profil");
        // The byte selects the listener's action. The ten buttons use the codes 0 through 9 once
        // each, but screen order differs from code order (3 to 9 first, then 0, 1, 2). Changing a
        // code changes what a button does, not its label.
        SettingsItemClickListener profileListener = new SettingsItemClickListener(this, (byte) 3);
        profileBtn.setOnClickListener(profileListener);
        root.addView(profileBtn);
        Button vehicleBtn = new Button(this);
        vehicleBtn.setText("Araçlarım (yakıt, km, bakım)");
        SettingsItemClickListener vehicleListener = new SettingsItemClickListener(this, (byte) 4);
        vehicleBtn.setOnClickListener(vehicleListener);
        root.addView(vehicleBtn);
        Button themeBtn = new Button(this);
        themeBtn.setText("Renk Teması");
        SettingsItemClickListener themeListener = new SettingsItemClickListener(this, (byte) 5);
        themeBtn.setOnClickListener(themeListener);
        root.addView(themeBtn);
        Button notifBtn = new Button(this);
        notifBtn.setText("Bildirimler");
        SettingsItemClickListener notifListener = new SettingsItemClickListener(this, (byte) 6);
        notifBtn.setOnClickListener(notifListener);
        root.addView(notifBtn);
        Button shiftAlarmBtn = new Button(this);
        shiftAlarmBtn.setText("Mesai alarmı");
        SettingsItemClickListener shiftAlarmListener = new SettingsItemClickListener(this, (byte) 7);
        shiftAlarmBtn.setOnClickListener(shiftAlarmListener);
        root.addView(shiftAlarmBtn);
        Button kazancBtn = new Button(this);
        kazancBtn.setText("💰 Ek kazanç (reklam, anket, kısa işler)");
        SettingsItemClickListener kazancListener = new SettingsItemClickListener(this, (byte) 8);
        kazancBtn.setOnClickListener(kazancListener);
        root.addView(kazancBtn);
        Button locationBtn = new Button(this);
        locationBtn.setText("Konum Hassasiyeti");
        SettingsItemClickListener locationListener = new SettingsItemClickListener(this, (byte) 9);
        locationBtn.setOnClickListener(locationListener);
        root.addView(locationBtn);
        Button micBtn = new Button(this);
        micBtn.setText("Mikrofon Eğit");
        SettingsItemClickListener micListener = new SettingsItemClickListener(this, (byte) 0);
        micBtn.setOnClickListener(micListener);
        root.addView(micBtn);
        Button batteryBtn = new Button(this);
        batteryBtn.setText("Pil Optimizasyonu");
        SettingsItemClickListener batteryListener = new SettingsItemClickListener(this, (byte) 1);
        batteryBtn.setOnClickListener(batteryListener);
        root.addView(batteryBtn);
        Button logoutBtn = new Button(this);
        logoutBtn.setText("Çıkış Yap");
        SettingsItemClickListener logoutListener = new SettingsItemClickListener(this, (byte) 2);
        logoutBtn.setOnClickListener(logoutListener);
        root.addView(logoutBtn);
        // The footer is added after the logout button so it always sits at the bottom of the list.
        root.addView(LogoFooter.create(this));
        // Called only once all children are attached, so the finished tree is shown in one step.
        this.setContentView(root);
    }
}
