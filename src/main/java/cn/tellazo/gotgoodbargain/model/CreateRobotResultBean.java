/*
 * Holds the one string field robot_operate_ewm of a create-robot result.
 */
package cn.tellazo.gotgoodbargain.model;

public class CreateRobotResultBean {

    public String robot_operate_ewm;
}
