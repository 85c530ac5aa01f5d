/*
 * Runs one reflective call as a step of a flow. The base execute runs first; then each input entry
 * is read from the databus and passed as an argument in the order the inputs were declared. The
 * class is loaded by name on every call and searched for a public method that matches both the
 * name and the argument count. The return value is stored under the output name.
 */
package com.ralsarex.jlcu.mapunit.method;

import com.ralsarex.jlcu.mapunit.Varmap;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

/**
 * Calls a public method of a class by reflection, static or on a new instance, with the input
 * databus entries in order as its arguments, and stores the result under the output name.
 */
public class JavaMethod extends AbstractMethod {

    private String className;

    private String methodName;

    public JavaMethod(List<Varmap> inVars, Varmap outVar, String className, String methodName) {
        super(inVars, outVar);
        this.className = className;
        this.methodName = methodName;
    }

    @Override
    public void execute(Map databus) throws Exception {
        // The arguments are read only after the base execute, so any change it makes to the
        // databus shows up in them.
        super.execute(databus);
        List<Varmap> inVars = this.getInVars();
        Object[] params = new Object[inVars.size()];
        for (int i = 0; i < params.length; i++) {
            // A missing entry becomes a null argument.
            params[i] = databus.get(inVars.get(i).getMapname());
        }
        // The method is found by its name and number of parameters.
        Class cls = Class.forName(className);
        // getMethods lists public methods, inherited ones included, in no fixed order, so among
        // overloads with the same count the first one listed is called. An argument whose type
        // does not fit makes invoke throw IllegalArgumentException.
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == params.length) {
                // A non-static method is called on a fresh instance on every execute, made through
                // the no-argument constructor.
                Object instance = Modifier.isStatic(method.getModifiers()) ? null : cls.newInstance();
                // A void method stores null under the output name.
                databus.put(this.getOutVar().getMapname(), method.invoke(instance, params));
                return;
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }

    @Override
    public IMethod.MethodType getMethodType() {
        return IMethod.MethodType.JAVA_METHOD;
    }
}
