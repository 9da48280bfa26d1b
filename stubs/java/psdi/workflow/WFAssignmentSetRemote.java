// Plain stand-in for the host application server's psdi.workflow.WFAssignmentSetRemote: only the members the add-on calls.
package psdi.workflow;

public interface WFAssignmentSetRemote extends java.rmi.Remote
{
}
