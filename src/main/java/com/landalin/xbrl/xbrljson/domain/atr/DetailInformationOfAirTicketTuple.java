/*
 * Flight detail tuple for fastjson mapping; every field is a string whose JSON key and output
 * position come from its @JSONField.
 */
package com.landalin.xbrl.xbrljson.domain.atr;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @ClassName DetailInformationOfAirTicketTuple
 * @Description 航班明细信息元组
 **/
public class DetailInformationOfAirTicketTuple {

    //出发地
    @JSONField(name = "PlaceOfDeparture",ordinal = 0)
    private String placeOfDeparture ;
    //目的地
    @JSONField(name = "Destination",ordinal = 1)
    private String destination ;
    //承运人
    @JSONField(name = "Carrier",ordinal = 2)
    private String carrier ;
    //航班号
    @JSONField(name = "FlightNumber",ordinal = 3)
    private String flightNumber ;
    //座位等级
    @JSONField(name = "SeatClass",ordinal = 4)
    private String seatClass ;
    //乘机日期
    @JSONField(name = "DateOfFlight",ordinal = 5)
    private String dateOfFlight ;
    //乘机时间
    @JSONField(name = "TimeOfFlight",ordinal = 6)
    private String timeOfFlight ;

    /**
     * Ordinal 0 puts PlaceOfDeparture first in serialized JSON, and the other fields follow in
     * ordinal order up to TimeOfFlight at 6.
     */
    public String getPlaceOfDeparture() {
        return placeOfDeparture;
    }

    /**
     * Setters store values as given, with no trimming or null check.
     */
    public void setPlaceOfDeparture(String placeOfDeparture) {
        this.placeOfDeparture = placeOfDeparture;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * The flight number stays text, so letters and leading zeros survive unchanged.
     */
    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * The seat class is free text; no set of allowed values is enforced here.
     */
    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    /**
     * Date and time of flight are separate strings, and nothing here combines or validates them.
     */
    public String getDateOfFlight() {
        return dateOfFlight;
    }

    public void setDateOfFlight(String dateOfFlight) {
        this.dateOfFlight = dateOfFlight;
    }

    public String getTimeOfFlight() {
        return timeOfFlight;
    }

    public void setTimeOfFlight(String timeOfFlight) {
        this.timeOfFlight = timeOfFlight;
    }
}
