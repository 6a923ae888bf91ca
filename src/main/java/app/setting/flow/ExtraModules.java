/*
 * Builds a seventh Koin module at class initialization by applying MODULE7_DEFINITION to an empty
 * Module.
 */
package app.setting.flow;

import declarations.ModuleDeclarations;
import org.koin.core.module.Module;

public abstract class ExtraModules {
    public static final Module module7;

    static {
        Module created = new Module(false);
        ModuleDeclarations.MODULE7_DEFINITION.invoke(created);
        module7 = created;
    }
}
