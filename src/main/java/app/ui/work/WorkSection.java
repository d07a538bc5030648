/*
 * One row of the work list; type 1 shows a banner, other values a titled grid.
 */
package app.ui.work;

import app.api.home.ModuleEntry;

import java.util.ArrayList;
import java.util.List;

public class WorkSection {
    public int type = 0;
    public String title;
    public List<ModuleEntry> items = new ArrayList<>();

}
