package app.editor.toolpanels

import app.gl.program.GlProgramDuoTone

// 惰性初始化的组件
internal val duoToneProgram = lazy { GlProgramDuoTone() }
