/*
 * Carries a reservation amount together with a projectId and termId. The only constructor takes
 * all three, and the setters can replace any of them later without validation.
 */
package com.dorrefen.investment.bean.reservation;

public class SendReservation
{
    /**
     * The amount is a double, so decimal sums such as 0.1 plus 0.2 are not held exactly; no
     * rounding is applied here.
     */
    private double appointAmount;
    private long projectId;
    private long termId;
    
    public SendReservation(double appointAmount, long projectId, long termId)
    {
        this.appointAmount = appointAmount;
        this.projectId = projectId;
        this.termId = termId;
    }
    
    public double getAppointAmount()
    {
        return appointAmount;
    }
    
    public void setAppointAmount(double appointAmount)
    {
        this.appointAmount = appointAmount;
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
