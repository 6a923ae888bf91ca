/*
 * Builds six Koin modules once, when the class is first initialized, and exposes them as static
 * fields. Each one starts as an empty Module and is filled by the matching definition from
 * ModuleDeclarations. Its field is assigned only after that call returns, so no field ever holds a
 * module whose definitions are not yet applied.
 */
package app.setting.flow;

import declarations.ModuleDeclarations;
import org.koin.core.module.Module;

public abstract class AppModules {
    public static final Module module1;
    public static final Module module2;
    public static final Module module3;
    public static final Module module4;
    public static final Module module5;
    public static final Module module6;

    static {
        // If any definition throws, class initialization fails and every later access to
        // AppModules fails with it.
        Module created1 = new Module(false);
        ModuleDeclarations.MODULE1_DEFINITION.invoke(created1);
        module1 = created1;
        Module created2 = new Module(false);
        ModuleDeclarations.MODULE2_DEFINITION.invoke(created2);
        module2 = created2;
        Module created3 = new Module(false);
        ModuleDeclarations.MODULE3_DEFINITION.invoke(created3);
        module3 = created3;
        Module created4 = new Module(false);
        ModuleDeclarations.MODULE4_DEFINITION.invoke(created4);
        module4 = created4;
        Module created5 = new Module(false);
        ModuleDeclarations.MODULE5_DEFINITION.invoke(created5);
        module5 = created5;
        Module created6 = new Module(false);
        ModuleDeclarations.MODULE6_DEFINITION.invoke(created6);
        module6 = created6;
    }
}
