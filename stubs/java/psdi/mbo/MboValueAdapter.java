// Plain stand-in for the host application server's MboValueAdapter: base of field classes.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class MboValueAdapter
{
	private final MboValue mboValue;

	public MboValueAdapter(MboValue mbv)
	{
		this.mboValue = mbv;
	}

	public MboValue getMboValue()
	{
		return mboValue;
	}

	public Translate getTranslator()
	{
		return mboValue.getMbo().getTranslator();
	}

	public void validate() throws MXException, RemoteException
	{
	}

	public void action() throws MXException, RemoteException
	{
	}
}
