/*
 * Robolectric test that signs up a new firm, adds one machine through the machines page's form,
 * then edits that machine and checks the list shows the new name and not the old one.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakinelerTest {
    @Test
    public void editedMachineShowsItsNewName() {
        // The helper returns with the added machine already listed, so the edit starts from a
        // one-row list.
        MakinelerActivity page = added("Oya Aslan", "05321110702", "oya@makine.test", "Oya Fırın", "Hamur makinesi");
        View root = page.getWindow().getDecorView();
        Panel.click(root, "Düzenle");
        Panel.fill("Ad", "Yoğurma makinesi");
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, "Yoğurma makinesi · ");
        // The screen text is the failure message, and -1 means the old name appears nowhere on
        // screen after the edit.
        assertEquals(Panel.screen(page), -1, Panel.screen(page).indexOf("Hamur makinesi"));
    }

    private static PatronActivity home;

    /** A new firm's machine page with one machine added through its form. */
    private static MakinelerActivity added(String owner, String phone, String email, String firm, String machine) {
        home = AppRun.managerHome(owner, phone, email, "sifre123", firm);
        MakinelerActivity page = Panel.open(home, "makineler", MakinelerActivity.class);
        Panel.waitShows(page, "Henüz makine yok.");
        Panel.click(page.getWindow().getDecorView(), "+ Makine ekle");
        Panel.fill("Ad", machine);
        Panel.click(null, "Kaydet");
        Panel.waitShows(page, machine + " · ");
        return page;
    }
}
