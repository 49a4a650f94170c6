package mirivik;

public interface Callback {
    void onSuccess(String json);
    void onFinished();
}
