/*
 * Checks MainActivity's voice path: pressing btnSes starts speech recognition, and a recognized
 * phrase is answered through TextToSpeech. The test registers a resolvable RecognitionService
 * entry, marks on-device recognition available, feeds the results through the latest shadow
 * recognizer, and calls the TTS init listener with SUCCESS itself. For a fresh firm courier, "kaç
 * paketim var" must be answered with "Üzerinizde paket yok".
 */
package com.ixnolia.kurye;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SesliKomutTest {
    @Test
    public void spokenQuestionIsAnsweredAloud() throws Exception {
        MainActivity home = MainActivityTest.firmCourier("05551230861", "K3SES");
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The phone has a speech recognition service.
        android.content.pm.ResolveInfo service = new android.content.pm.ResolveInfo();
        service.serviceInfo = new android.content.pm.ServiceInfo();
        service.serviceInfo.packageName = "com.example.speech";
        service.serviceInfo.name = "com.example.speech.Recognizer";
        // Makes an intent for RecognitionService resolve to a service, as on a phone with a
        // recognizer installed.
        Shadows.shadowOf(home.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(android.speech.RecognitionService.SERVICE_INTERFACE), service);
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        home.findViewById(R.id.btnSes).performClick();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("kaç paketim var")));
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        // The TTS instance is created only after the results are handled, so the test waits for it
        // before calling onInit by hand.
        AppRun.waitFor("the speech engine", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech tts = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        AppRun.waitFor("the spoken answer", () -> "Üzerinizde paket yok".equals(tts.getLastSpokenText()));
    }
}
