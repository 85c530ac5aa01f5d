/*
 * Calls a named method on a new instance of a named class through reflection. execute lets the
 * parent run every input's scripts first, then passes one argument per input Varmap, taken from
 * the databus entry of that map name, after stamping three rule codes into each entry except
 * PageData. The result is written to the databus under the output map name.
 */
package com.ralsarex.jlcu.mapunit.method;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.DatasetList;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.appframework.data.IDataset;
import com.ralsarex.jlcu.mapunit.Varmap;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class RuleMethod extends AbstractMethod {

    private String className;

    private String methodName;

    private String ruleType;

    private String ruleKind;
    
    private String tradeTypeCode;
    
    public RuleMethod(List<Varmap> inVars, Varmap outVar, String className, String methodName, String ruleType, String ruleKind, String tradeTypeCode) {
        super(inVars, outVar);
        this.className = className;
        this.methodName = methodName;
        this.ruleKind = ruleKind;
        this.ruleType = ruleType;
        this.tradeTypeCode = tradeTypeCode;
    }

    @Override
    public void execute(Map databus) throws Exception {
        super.execute(databus);
        List<Varmap> inVars = this.getInVars();
        Varmap outVar = this.getOutVar();

        // Needs the class on the classpath with an accessible no-argument constructor; a new
        // instance is made on each call.
        Class cls = Class.forName(className);
        Object instance = cls.newInstance();
        Class[] paramsType = new Class[inVars.size()];
        Object[] params = new Object[inVars.size()];
        int i = 0;
        for (Varmap v : inVars) {
            String mapName = v.getMapname();
            // Stamping happens in place, so the codes stay in the databus entry and replace
            // earlier values of those keys; an absent entry throws NullPointerException here.
            if(!"PageData".equals(mapName)) {
            	IData data=(IData)databus.get(mapName);
            	data.put("RULE_BIZ_TYPE_CODE", ruleType);
            	data.put("RULE_BIZ_KIND_CODE", ruleKind);
            	data.put("TRADE_TYPE_CODE", tradeTypeCode);
            }
            params[i] = databus.get(mapName);// 方法参数
            // These types drive the lookup below: a DataMap matches IData, a DatasetList IDataset,
            // and anything else its exact runtime class.
            if (params[i] instanceof DataMap) {
            	paramsType[i] = IData.class;// 方法参数对象类型
            }else if(params[i] instanceof DatasetList){
            	paramsType[i] = IDataset.class;
            } else {
            	paramsType[i] = params[i].getClass();// 方法参数对象类型
            }
            i++;
        }

        // getMethod finds only public methods with exactly these parameter types, e.g. a HashMap
        // argument does not match a declared Map.
        Method method = cls.getMethod(methodName, paramsType);

        Object obj = method.invoke(instance, params);

        // A void target yields null, which still replaces the output entry.
        databus.put(outVar.getMapname(), obj);

    }

    @Override
    public IMethod.MethodType getMethodType() {
        return IMethod.MethodType.RULE_METHOD;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getRuleKind() {
        return ruleKind;
    }

    public void setRuleKind(String ruleKind) {
        this.ruleKind = ruleKind;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

	public String getTradeTypeCode() {
		return tradeTypeCode;
	}

	public void setTradeTypeCode(String tradeTypeCode) {
		this.tradeTypeCode = tradeTypeCode;
	}
    
}
