// Stand-in for egame's exit service (part of China Telecom's egame SDK, which no registry serves): the exit answer.
package cn.play.dserv;

public interface ExitCallBack {
    void exit();

    void cancel();
}
