// Stand-in for JACOB's ActiveXComponent: the program id names the Java class of a stand-in control,
// which is made in place of the registered ActiveX control.
package com.jacob.activeX;

import com.jacob.com.Dispatch;

public class ActiveXComponent extends Dispatch {
	public ActiveXComponent(String programId) {
		try {
			control = Class.forName(programId).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("not registered: " + programId, e);
		}
	}

	public Dispatch getObject() {
		return this;
	}
}
