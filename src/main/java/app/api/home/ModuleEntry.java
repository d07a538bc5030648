package app.api.home;

/** One module of the work tab: its name, icon and page. */
public class ModuleEntry {
    public String moduleName;
    public String moduleIcon;
    public String moduleUrl;
}
