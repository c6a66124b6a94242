/*
 * Carries a projectId and termId pair. The only constructor takes both, so each instance starts
 * with both ids set, and the setters can change them later without any check.
 */
package com.dorrefen.investment.bean.reservation;

public class CheckReservation
{
    private long projectId;
    private long termId;
    
    public CheckReservation(long projectId, long termId)
    {
        this.projectId = projectId;
        this.termId = termId;
    }
    
    public long getProjectId()
    {
        return projectId;
    }
    
    public void setProjectId(long projectId)
    {
        this.projectId = projectId;
    }
    
    public long getTermId()
    {
        return termId;
    }
    
    public void setTermId(long termId)
    {
        this.termId = termId;
    }
}
