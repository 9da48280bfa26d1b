// Plain stand-in for the host application server's psdi.app.workorder.WoEditSettings: only the members the add-on calls.
package psdi.app.workorder;

/**
 * Edit rules of a work order: whether its asset, its location and its GL accounts may be edited.
 */
public class WoEditSettings
{
	private final boolean canEditEq;
	private final boolean canEditLoc;
	private final boolean canEditGL;

	public WoEditSettings(boolean canEditEq, boolean canEditLoc, boolean canEditGL)
	{
		this.canEditEq = canEditEq;
		this.canEditLoc = canEditLoc;
		this.canEditGL = canEditGL;
	}

	public boolean canEditEq()
	{
		return canEditEq;
	}

	public boolean canEditLoc()
	{
		return canEditLoc;
	}

	public boolean canEditGL()
	{
		return canEditGL;
	}
}
