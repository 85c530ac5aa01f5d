package com.ralsarex.jlcu.mapunit.method;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.jlcu.Engine;
import com.ralsarex.jlcu.mapunit.Varmap;

import java.util.List;
import java.util.Map;

/**
 * Runs a sub-flow at path through a new Engine.
 */
public class SubFlowMethod extends AbstractMethod {

    /**
     * 子流程的路径
     */
    private String path;

    public SubFlowMethod(List<Varmap> inVars, Varmap outVar, String path) {
        super(inVars, outVar);
        this.path = path;
    }

    @Override
    public IMethod.MethodType getMethodType() {
        return IMethod.MethodType.SUBFLOW_METHOD;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * 以第一个入参作为子流程的参数运行子流程，结果放入流程总线
     */
    @Override
    public void execute(Map databus) throws Exception {
        super.execute(databus);
        // 取出子流程需要的参数
        List<Varmap> inVars = this.getInVars();
        Varmap outvar = this.getOutVar();
        // Only the first input is passed to the sub-flow, and it must be a DataMap. Its input
        // scripts have run above, as for every other method.
        if (null != inVars && inVars.size() >= 1) {
            String invarMapname = inVars.get(0).getMapname();
            DataMap param = (DataMap) databus.get(invarMapname);
            // 运行子流程
            Engine engine = new Engine();
            // The whole databus goes to the sub-flow along with the parameter, and the return
            // value is stored under the output name.
            Object obj = engine.executeSubLCU(path, param, databus);

            databus.put(outvar.getMapname(), obj);
        } else {
            throw new IllegalArgumentException("not defined input parameter for SubFlow!");
        }
    }

}
