// Plain stand-in for the host application server's psdi.jsp.app.multisite.Actions: only the members the add-on calls.
package psdi.jsp.app.multisite;

import psdi.jsp.common.CommonActions;

/** Actions of the multisite application (the add-on adds its own in a subclass). */
public class Actions extends CommonActions
{
}
