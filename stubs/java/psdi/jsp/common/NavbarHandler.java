// Plain stand-in for the host application server's psdi.jsp.common.NavbarHandler: only the members the add-on calls.
package psdi.jsp.common;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

public class NavbarHandler
{
	public static boolean handleRequest(PageContext ctx) throws RemoteException, IOException, ServletException
	{
		return true;
	}
}
