// Plain stand-in for the host application server's psdi.workflow.WFNotificationRemote: only the members the add-on calls.
package psdi.workflow;

public interface WFNotificationRemote extends java.rmi.Remote
{
}
