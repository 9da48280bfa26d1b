// Plain stand-in for the host application server's psdi.mbo.WFMbo: only the members the add-on calls.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;
import psdi.workflow.WFActionRemote;
import psdi.workflow.WFActionSetRemote;
import psdi.workflow.WFAssignmentRemote;
import psdi.workflow.WFAssignmentSetRemote;
import psdi.workflow.WFNotificationRemote;
import psdi.workflow.WFTransactionSetRemote;
import psdi.workflow.WFViewInfo;

/**
 * Stateful business object that can take part in a workflow. There is no workflow engine: the
 * workflow members do nothing and answer null or false.
 */
public abstract class WFMbo extends StatefulMbo
{
	public WFMbo(MboSet ms)
		throws MXException, RemoteException
	{
		super(ms);
	}

	public void adHocWorkflowAssignment(String processName, String memo)
		throws MXException, RemoteException
	{
	}

	public void adHocWorkflowAssignment(WFAssignmentRemote assignment, String memo)
		throws MXException, RemoteException
	{
	}

	public WFAssignmentRemote addWorkflowAssignment(String s1, String s2, String s3, String s4, String s5, String s6,
			double d, int i, boolean b, String s7, String s8, String s9, String s10, String s11, String s12)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFNotificationRemote addWorkflowNotification(String s1, String s2, String s3, String s4)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote applyWorkflowAction(String actionId)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote applyWorkflowAction(WFActionRemote action)
		throws MXException, RemoteException
	{
		return null;
	}

	public void cancelWorkflowAssignment(String assignmentId, String memo)
		throws MXException, RemoteException
	{
	}

	public void cancelWorkflowAssignment(WFAssignmentRemote assignment, String memo)
		throws MXException, RemoteException
	{
	}

	public WFActionSetRemote completeWorkflowAssignment(String assignmentId, String actionId, String memo)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote completeWorkflowAssignment(String assignmentId, String actionId, String memo, Date date)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote completeWorkflowAssignment(String assignmentId, WFActionRemote action, String memo)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote completeWorkflowAssignment(String assignmentId, WFActionRemote action, String memo, Date date)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote completeWorkflowAssignment(WFAssignmentRemote assignment, String actionId, String memo)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote completeWorkflowAssignment(WFAssignmentRemote assignment, String actionId, String memo, Date date)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote completeWorkflowAssignment(WFAssignmentRemote assignment, WFActionRemote action, String memo)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote completeWorkflowAssignment(WFAssignmentRemote assignment, WFActionRemote action, String memo, Date date)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFViewInfo getWFDiagramInfo(String processName)
		throws MXException, RemoteException
	{
		return null;
	}

	public String getWFDiagramURL()
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote getWorkflowActions()
		throws MXException, RemoteException
	{
		return null;
	}

	public WFAssignmentSetRemote getWorkflowAssignmentDetails()
		throws MXException, RemoteException
	{
		return null;
	}

	public WFAssignmentSetRemote getWorkflowAssignments()
		throws MXException, RemoteException
	{
		return null;
	}

	public WFTransactionSetRemote getWorkflowHistory(boolean flag)
		throws MXException, RemoteException
	{
		return null;
	}

	public boolean hasEnabledProcess()
		throws MXException, RemoteException
	{
		return false;
	}

	public WFActionSetRemote initiateWorkflow(String processName)
		throws MXException, RemoteException
	{
		return null;
	}

	public WFActionSetRemote initiateWorkflow(String processName, Date date)
		throws MXException, RemoteException
	{
		return null;
	}

	public boolean isRecordInWorkflow()
		throws MXException, RemoteException
	{
		return getBoolean("WFACTIVE");
	}

	public void rollbackWorkflowRequest()
		throws MXException, RemoteException
	{
	}

	public void stopWorkflow(boolean firstFlag, boolean secondFlag, String processName, String memo)
		throws MXException, RemoteException
	{
	}
}
