package com.ralsarex.jlcu.mapunit.method;

import com.ralsarex.jlcu.mapunit.Varmap;

import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Holds a method's input and output variables and evaluates each input's script operations against
 * the databus before the subclass logic runs.
 */
public abstract class AbstractMethod implements IMethod {

    /**
     * 输入参数列表
     */
    private List<Varmap> inVars;
    /**
     * 履行方法的输出
     */
    private Varmap outVar;

    private ScriptEngineManager sem;
    private ScriptEngine scriptEngine;

    public AbstractMethod(List<Varmap> inVars, Varmap outVar) {
        sem = new ScriptEngineManager();
        scriptEngine = sem.getEngineByName("JavaScript");
        this.inVars = inVars;
        this.outVar = outVar;
    }

    private void preprocessingParameters(Map databus) throws ScriptException {
        scriptEngine.put("databus", databus);
        try {
            // Operations run in list order, so a later script sees changes made by earlier ones. A
            // ScriptException ends the loop and reaches the caller, so the method does not run.
            for (Varmap var : this.inVars) {
                for (String op : var.getOpers()) {
                    scriptEngine.eval(op);
                }
            }
        } catch (ScriptException ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    @Override
    public void execute(Map databus) throws Exception {
        preprocessingParameters(databus);
    }

    public List<Varmap> getInVars() {
        return inVars;
    }

    public Varmap getOutVar() {
        return outVar;
    }
}
