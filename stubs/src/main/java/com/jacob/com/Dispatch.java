// Stand-in for JACOB's Dispatch: in place of COM, calls the stand-in control's public method of that
// name and number of arguments.
package com.jacob.com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Dispatch {
	protected Object control;

	public static Variant call(Dispatch disp, String name, Object... args) {
		for (Method method : disp.control.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				try {
					return new Variant(method.invoke(disp.control, args));
				} catch (InvocationTargetException e) {
					// A failed call throws plain RuntimeException here, unlike JACOB's
					// ComFailException.
					throw new RuntimeException(e.getCause().getMessage(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new RuntimeException("no method " + name + " with " + args.length + " arguments");
	}
}
