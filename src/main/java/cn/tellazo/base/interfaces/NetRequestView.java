package cn.tellazo.base.interfaces;

/**
 * 发起网络请求的页面，由NetBaseAppCompatActivity实现
 */
public interface NetRequestView extends ActivityHost {
}
