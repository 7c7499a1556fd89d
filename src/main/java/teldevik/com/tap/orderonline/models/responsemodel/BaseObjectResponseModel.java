/*
 * Response envelope: the payload of every HomeApi call sits in result.
 */
package teldevik.com.tap.orderonline.models.responsemodel;

public class BaseObjectResponseModel<T> {
    public T result;
}
