/*
 * Robolectric test of the floor plan page. It adds a table from the tables page, then
 * auto-arranges it and adds a wall, checking the plan view's table and drawing lists. The plan and
 * addTable helpers are package-visible, and the tables tests reuse them.
 */
package com.ixnolia.yonetici;

import static org.junit.Assert.assertEquals;

import com.ixnolia.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FloorPlanView;
import unnamed.TableItem;

@RunWith(RobolectricTestRunner.class)
public class MasaPlaniTest {
    /**
     * Returns the first FloorPlanView under the page's decor view; the checks read its tables and
     * drawings lists directly.
     */
    static FloorPlanView plan(MasaPlaniActivity page) {
        return AppRun.first(page.getWindow().getDecorView(), FloorPlanView.class);
    }

    /** Opens the floor plan from the tables page (no tables yet) and adds a table there. */
    static MasaPlaniActivity addTable(PatronActivity home, String name) {
        MasalarActivity tables = Panel.open(home, "masalar", MasalarActivity.class);
        Panel.waitShows(tables, "Henüz masa yok.");
        Panel.click(tables.getWindow().getDecorView(), "Masa planı ›");
        MasaPlaniActivity page = AppRun.follow(tables, MasaPlaniActivity.class);
        Panel.click(page.getWindow().getDecorView(), "Masa ekle");
        Panel.type("Masa adı (ör. 12)", name);
        Panel.click(null, "Ekle");
        // Waiting for the one-table count makes sure the add has landed before the plan's list is
        // read.
        Panel.waitShows(page, "· 1 masa");
        return page;
    }

    @Test
    public void tableIsAddedArrangedAndWallDrawn() {
        PatronActivity home = AppRun.managerHome("Efe Kaya", "05301112321", "efe@plan.test", "plan1234", "Kaya Cafe");
        MasaPlaniActivity page = addTable(home, "7");
        TableItem table = (TableItem) plan(page).tables.get(0);
        assertEquals(20, table.x);
        Panel.click(page.getWindow().getDecorView(), "Otomatik diz");
        // Arranging puts a different object in the list, so the check wants a new item at 40,40
        // rather than the old one, which stays at x 20.
        AppRun.waitFor("the table moved", () -> !plan(page).tables.isEmpty() && ((TableItem) plan(page).tables.get(0)).x == 40
                && ((TableItem) plan(page).tables.get(0)).y == 40 && plan(page).tables.get(0) != table);
        Panel.click(page.getWindow().getDecorView(), "Duvar ekle");
        AppRun.waitFor("the wall drawn", () -> plan(page).drawings.size() == 1);
    }
}
