/*
 * A module id and name. Gson fills the server's modules, and ModuleViewItem builds the built-in
 * ones with negative ids.
 */
package teldevik.com.tap.home.models.appconfiguration;

public class Module {
    private int moduleId;
    private String moduleName;

    public Module(int moduleId, String moduleName) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }
}
