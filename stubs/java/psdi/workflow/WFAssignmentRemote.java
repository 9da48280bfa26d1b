// Plain stand-in for the host application server's psdi.workflow.WFAssignmentRemote: only the members the add-on calls.
package psdi.workflow;

public interface WFAssignmentRemote extends java.rmi.Remote
{
}
